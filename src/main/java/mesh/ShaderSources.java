/*
 * Holds the GLSL ES source text of nine shaders, three vertex and six fragment, as final strings
 * that the constructor fills once and that code in the same package can read. A vertex shader and
 * a fragment shader link into one program only if every varying the fragment side reads is written
 * by the vertex side under the same name and type. That pairs vertexColorShader with
 * fragmentColorShader, vertexTextureShader with fragmentTextureShader, and vertexFogLightShader
 * with the four lit fragment shaders. The lit shaders share one set of uniform names for lights,
 * ambient colour, object colour and a mat4 of packed tuning scalars.
 */
package mesh;

/**
 * Each source is one long line, because the fragments are joined without newline characters and
 * GLSL statements are separated only by semicolons and spaces. Two rules follow for anyone editing
 * them. A fragment that ends in an identifier must be followed by whitespace or punctuation before
 * the next one, or the two tokens fuse. A GLSL // comment or a preprocessor directive cannot be
 * placed inside a string, since with no newline it would swallow or break everything after it. The
 * Java // comments between the + operands are not part of the shader text.
 */
public class ShaderSources {
/**
 * Vertex stage of the flat-colour program: the per-vertex attribute a_Color_sdr goes straight into
 * v_Color_sdr, and a_Position_sdr is multiplied by u_MVPMatrix_sdr. Geometry drawn with it must
 * bind a colour attribute as well as a position. Colour varies across a triangle by interpolation
 * between its vertex colours; for example, red and blue ends of an edge meet at (0.5, 0, 0.5)
 * halfway along it.
 */
final String vertexColorShader;
/**
 * Fragment stage for vertexColorShader; it outputs the interpolated v_Color_sdr unchanged, alpha
 * included, so any transparency comes from the per-vertex colours alone. It reads no uniforms and
 * samples no texture.
 */
final String fragmentColorShader;
/**
 * Vertex stage of the textured, unlit program. It reads no colour attribute: every vertex takes
 * the uniform u_objColor_sdr, so one draw call has one tint. It passes a_TexCoordinate_sdr through
 * for fragmentTextureShader to sample with.
 */
final String vertexTextureShader;
/**
 * Fragment stage for vertexTextureShader: it tints the texel bound to u_sampler0 by the uniform
 * colour and drops near-black, translucent texels, so those pixels leave both the colour and the
 * depth buffer untouched.
 */
final String fragmentTextureShader;
/**
 * Vertex stage for the lit shaders, and the one shader here that writes v_modelViewVertex_sdr,
 * v_modelViewNormal_sdr and v_alpha_sdr. The fog fragment shaders use v_alpha_sdr as mix(fogColor,
 * colour, v_alpha_sdr): 1.0 keeps the lit colour and 0.0 yields fogColor. Because each fogColor
 * has alpha 0.0, alpha also fades with distance. A fragment with alpha 1.0 at v_alpha_sdr = 0.25
 * comes out with alpha 0.25 and each channel at 0.25 of the lit value plus 0.75 of the fog value.
 */
final String vertexFogLightShader;
/**
 * For each enabled light the term starts as tempDiffuse = N·L. If that is positive, (R·E)^5 is
 * added, where R is the light direction reflected about the normal and E is the unit vector
 * towards u_EyePos_sdr. The sum is clamped to [0, 1], scaled by attenuation and multiplied by the
 * light's colour before being added. Worked case: N·L = 0.6 and R·E = 0.9 give 0.59 + 0.6 = 1.19,
 * which clamps to 1.0, and attenuation 0.75 then adds 0.75 × the light colour. The odd power keeps
 * R·E's sign, so a negative reflection term lowers the sum before clamping.
 */
final String fragmentFogLightShader;
/**
 * Lit, fogged fragment stage that reads tuning values from slots of u_ShaderFlags_sdr, which GLSL
 * indexes as [column][row]. [0][0] is the brightness threshold for specular and [0][3] scales
 * ambient. [1][2] multiplies point-light diffuse. [1][3], [2][0] and [2][1] hold the directional
 * light's colour, [2][2], [2][3] and [3][0] its vector, and [3][1] its strength. [3][2] selects
 * the fog colour. Whoever fills this matrix must place each value in exactly that slot.
 */
final String fragmentFogDiffuseShader;
/**
 * Shares with fragmentFogDiffuseShader a fifth, directional light that is evaluated for every
 * fragment with no enable flag. Its vector is read from u_ShaderFlags_sdr and used without
 * normalizing, so its length scales the diffuse term. That term times 0.9, plus the specular
 * power, is clamped to [0, 1] and multiplied by [3][1] and by the colour in [1][3], [2][0] and
 * [2][1]. This variant also samples u_sampler1 at the same coordinates and uses that texel's red
 * channel as a brightening mask.
 */
final String fragmentMultiTextureShader;
/**
 * Unfogged, diffuse-only fragment stage for up to thirteen point lights. It reads no v_alpha_sdr,
 * while its other varyings match vertexFogLightShader. Lights nine to thirteen are packed into
 * mat4 uniforms read in column-major order. Their enables are u_LightFlagsMat9to18_sdr [0][0],
 * [0][1], [0][2], [0][3] and [1][0]. Positions are consecutive triples of u_Lightpos9to13Mat_sdr:
 * light nine uses [0][0..2], light ten [0][3], [1][0] and [1][1], and light thirteen [3][0..2].
 * Colours use the same slots of u_LightColor9to13Mat_sdr. In a flat 16-float array uploaded
 * untransposed, these triples are elements 0–2, 3–5, 6–8, 9–11 and 12–14.
 */
final String fragmentEightLightShader;

	/**
	 * Assigns all nine fields and does nothing else, and it makes no GL calls. Every operand of
	 * each + chain is a string literal, so each chain is a compile-time constant that Java folds
	 * and interns. As a result every instance refers to the same nine String objects, and building
	 * more than one instance adds no extra text.
	 */
	ShaderSources(){

	// The position transform is a single product, gl_Position = u_MVPMatrix_sdr * a_Position_sdr,
	// so the caller must pass the already combined model-view-projection matrix. No precision
	// statement is needed here because GLSL ES gives vertex shaders a default float precision,
	// which fragment shaders lack.
	vertexColorShader =
		"   uniform mat4	u_MVPMatrix_sdr;"
	+	"uniform vec4	u_objColor_sdr;	"
	+	" attribute vec4	a_Position_sdr;	"
	+	" attribute vec4	a_Color_sdr;	"
	+	" varying vec4	v_Color_sdr;	"
	+	"void main(){                                 "
	+	"v_Color_sdr = a_Color_sdr;             "
	+	"gl_Position = u_MVPMatrix_sdr                 "
	+	"* a_Position_sdr;   } "
	+	"                            ";
		
		// A GLSL ES fragment shader has no default float precision, so the precision statement
		// must come before the first float declaration or the varying fails to compile. mediump is
		// enough for a colour that is copied straight through.
		fragmentColorShader =
		" "
	+	"precision mediump float;       "
	+	"varying vec4 v_Color_sdr;          "
	+	"void main()                    "
	+	"{                               "
	+	"gl_FragColor = v_Color_sdr;     } "
	+	"                            ";

		// v_Color_sdr takes the uniform u_objColor_sdr at each of the triangle's vertices, so
		// interpolation leaves it constant across the triangle and the fragment stage sees exactly
		// the draw's colour. Texture coordinates pass through untouched. The names v_Color_sdr and
		// v_TexCoordinate_sdr must appear with the same types in the paired fragment shader, or
		// linking fails.
		vertexTextureShader =
		"precision highp float;       "
	+	"uniform mat4 u_MVPMatrix_sdr;      "
	+	"attribute vec4 a_Position_sdr;     "
	+	"attribute vec2 a_TexCoordinate_sdr; "
	+	"uniform vec4	u_objColor_sdr;		"
	+	"		varying   vec2 v_TexCoordinate_sdr;"
	+	"varying   vec4 v_Color_sdr;        "
	+	"void main()                    "
	+	"{                                 "
	+	"v_Color_sdr = u_objColor_sdr;             "
	+	"v_TexCoordinate_sdr = a_TexCoordinate_sdr;   "
	+	"gl_Position = u_MVPMatrix_sdr                  "
	+	"* a_Position_sdr;   } "
	+	"                              ";

		// The texel is multiplied by the uniform colour component by component, alpha included.
		// The fragment is discarded only when both tests pass: red + green + blue below 0.01 and
		// alpha below 0.91. With colour (1,1,1,1), texel (0,0,0,0.5) sums to 0 with alpha 0.5 and
		// is dropped. Texel (0,0,0,1) keeps alpha 1.0 and is drawn as opaque black. Texel
		// (0.3,0,0,0.2) sums to 0.3 and is drawn with alpha 0.2.
		fragmentTextureShader =
		"precision highp float;       "
	+	"varying vec4 v_Color_sdr;          "
	+	"uniform sampler2D u_sampler0;   "
	+	"varying vec2 v_TexCoordinate_sdr;  "
	+	"void main()                    "
	+	"{                             "
	+	"	vec4 texture_color_sdr;           "
	+	"texture_color_sdr = vec4(v_Color_sdr * texture2D(u_sampler0, v_TexCoordinate_sdr));    "
	+	"    if( (texture_color_sdr.r + texture_color_sdr.g + texture_color_sdr.b) < 0.01){   "
	+	"    	if( (texture_color_sdr.a) < 0.91 ){    "
	+	"    		discard; "
	+	"    		}	}"
	+	"	"
	+	"	gl_FragColor = texture_color_sdr;     } "
	+	"                              ";

// The vertex is used in two spaces: gl_Position comes from u_MVPMatrix_sdr, while the lighting
// varyings come from u_VertexMatrix_sdr and u_NormalMatrix_sdr. Eye and light positions are
// subtracted from v_modelViewVertex_sdr, so they must be given in that same space. The normal is
// extended with w = 0.0 so the matrix's translation does not move it. Fog is linear in eye
// distance d clamped to [950, 1050], with v_alpha_sdr = (1050 - d) / 100. For d = 1000 that is
// 0.5; any d up to 950 gives 1.0, and any d from 1050 up gives 0.0.
vertexFogLightShader =

"precision highp float;        "
+	"uniform mat4		u_MVPMatrix_sdr;		 "
+	"uniform mat4		u_NormalMatrix_sdr;		 "
+	"uniform mat4		u_VertexMatrix_sdr;		 "
+	"uniform vec3		u_EyePos_sdr;			 "
+	"uniform vec4		u_Ambient_sdr;			 "
+	"uniform mat4		u_ShaderFlags_sdr;		 "

+	"uniform vec4		u_objColor_sdr;			 "//r,g,b,a
	
+	"attribute vec4 a_Position_sdr;     			 "
+	"attribute vec3 a_Normal_sdr;       			 "
+	"attribute vec2 a_TexCoordinate_sdr;			 "
+	"varying vec2 v_TexCoordinate_sdr;				 "

+	"varying vec3 v_modelViewNormal_sdr;      "
+	"varying vec3 v_modelViewVertex_sdr;      "
+   "varying float v_alpha_sdr;     "


+	"void main()                    		 "
+	"		{                              	"
+	"				"
	// determine direction of eye (camera) is a vector (part of vertex to eye)
    +   " vec3 eyeDirection_sdr; "
	// vec3 for x,y,z coordinates (ignores the 4th w value )
	+	" 		vec3 modelViewVertex_sdr = vec3(u_VertexMatrix_sdr * a_Position_sdr);    "
	+	"              v_modelViewVertex_sdr 	= modelViewVertex_sdr;              "
	// rotate the normal into model-view coordinates
	+	"		vec3 modelViewNormal_sdr = vec3(u_NormalMatrix_sdr * vec4(a_Normal_sdr, 0.00));    "              
	+	"	v_modelViewNormal_sdr	= modelViewNormal_sdr;	 "  
    
    // set fog
    
    +   "float dist_sdr;"
    +   "float diff_sdr;"
    +   "float FmaxMinusFmin_1050m950eq100 = 100.0;" 
    +   "float alpha_sdr;    " 
    
    +   "eyeDirection_sdr.x		= (u_EyePos_sdr.x - v_modelViewVertex_sdr.x);					"
    +   "eyeDirection_sdr.y		= (u_EyePos_sdr.y - v_modelViewVertex_sdr.y);					"
    +   "eyeDirection_sdr.z		= (u_EyePos_sdr.z - v_modelViewVertex_sdr.z);					"
    +   "dist_sdr		= length(eyeDirection_sdr);            "
    +   "if(dist_sdr > 1050.0){            "
    +   "    dist_sdr = 1050.0;            "
    +   "}            "
    +   "else if(dist_sdr < 950.0){            "
    +   "    dist_sdr = 950.0;            "
    +   "}            "
    
    +   "diff_sdr = 1050.0 - dist_sdr;         "
    +   "alpha_sdr = (diff_sdr / (FmaxMinusFmin_1050m950eq100));         "
    +   "v_alpha_sdr = alpha_sdr;         "
    
    
	+	"gl_Position     = u_MVPMatrix_sdr * a_Position_sdr;		"   
	+	"		v_TexCoordinate_sdr = a_TexCoordinate_sdr;				"
	+	"		 }										"
	+	"									" ;



	// The colour starts as the texel scaled to a fifth, times u_objColor_sdr's rgb, with alpha
	// replaced by u_objColor_sdr.a rather than multiplied. save_color_sdr keeps that tint before
	// ambient scaling by u_Ambient_sdr times u_ShaderFlags_sdr[0][3]. Lighting runs only when its
	// rgb sum is above 0.0, so a black texel or tint gets no light and, being zero, no ambient
	// either. Each point light is enabled by its u_LightFlags_sdr component above 0.0 (r, g, b, a
	// for lights one to four). It fades as (340 - d) / 340, floored at zero: d = 85 gives 0.75,
	// and d of 340 or more gives nothing.
	fragmentFogLightShader =

			
	"precision highp float;        "

	+	"uniform sampler2D	u_sampler0;			 "
	+	"uniform vec3		u_EyePos_sdr;			 "
	+	"uniform vec3		u_LightPos_sdr;			 "
	+	"uniform vec3		u_LightPos2_sdr;		 "
	+	"uniform vec3		u_LightPos3_sdr;		 "
	+	"uniform vec3		u_LightPos4_sdr;		 "
	+	"uniform vec3		u_LightColor_sdr;		 "
	+	"uniform vec3		u_LightColor2_sdr;		 "
	+	"uniform vec3		u_LightColor3_sdr;		 "
	+	"uniform vec3		u_LightColor4_sdr;		 "
	+	"uniform vec4		u_Ambient_sdr;			 "
	+	"uniform mat4		u_ShaderFlags_sdr;		 "
	+	"uniform vec4		u_LightFlags_sdr;		 "
	
	+	"uniform vec4		u_objColor_sdr;			 "//r,g,b,a

	
	+	"vec4 v_Color_sdr;					 "
    
    

	+	"varying float v_alpha_sdr;      "
	+	"varying vec2 v_TexCoordinate_sdr;			 "
	+	"varying vec3 v_modelViewNormal_sdr;			 "
	+	"varying vec3 v_modelViewVertex_sdr;     		"
	
	+	" float	fLightDist_sdr;						"
	
	+	"vec3	v3_lightVectorNorm_sdr;					"
	

	+	"void main()								"
	+			"{									"
	+			"									"
+	"vec3	vec3_surfaceNormal_sdr;					"
+	"vec3	eyeReflect_sdr;        	"  
+   "vec3 eyeDirection_sdr;        			 "  
+	"vec4	my_color_sdr0;						"	
+	"vec4	save_color_sdr;						"
+   "vec4   fogColor;                          "	
+   "vec4   texture_color_sdr;                          "

+	"float	tempDiffuse_sdr;						"
+	"float	specular_sdr;						"
+	"float	fdist_sdr;							"

+	"float	fAdjustDist_sdr;							"
+	"int	iShaderDisplayFlag_sdr = 0;							"
	
+	"	float maxSpecularDist_sdr = 340.0;					"
    
    + "float thresholdCol_bottom_sdr	= u_ShaderFlags_sdr[0][0];"
    + "float DebugAmbientMul_sdr		= u_ShaderFlags_sdr[0][3];"
  
    
    +   "	vec3_surfaceNormal_sdr	= normalize(v_modelViewNormal_sdr);								"
    
    +   "eyeDirection_sdr.x		= (u_EyePos_sdr.x - v_modelViewVertex_sdr.x);					"
    +   "eyeDirection_sdr.y		= (u_EyePos_sdr.y - v_modelViewVertex_sdr.y);					"
    +   "eyeDirection_sdr.z		= (u_EyePos_sdr.z - v_modelViewVertex_sdr.z);					"

    +   "eyeDirection_sdr		= normalize(eyeDirection_sdr);								"  //needed only for specular highlights
    
    
    +   "	   my_color_sdr0 = vec4(texture2D(u_sampler0, v_TexCoordinate_sdr));    "
    +   "        my_color_sdr0.r *= 0.2;    "
    +   "        my_color_sdr0.g *= 0.2;    "
    +   "        my_color_sdr0.b *= 0.2;    "
    
    +   "	v_Color_sdr = u_objColor_sdr; "
    +   "my_color_sdr0.r *= v_Color_sdr.r;  "
    +   "       my_color_sdr0.g *= v_Color_sdr.g;  "
    +   "        my_color_sdr0.b *= v_Color_sdr.b;  "
    +   "        my_color_sdr0.a = v_Color_sdr.a;  "
    
    +   "save_color_sdr.r = my_color_sdr0.r;  "
    +   "save_color_sdr.g = my_color_sdr0.g;  "
    +   "save_color_sdr.b = my_color_sdr0.b;  "
    
    +  "     my_color_sdr0.r *= (u_Ambient_sdr.r * DebugAmbientMul_sdr);  "
    +  "        my_color_sdr0.g *= (u_Ambient_sdr.g *  DebugAmbientMul_sdr);  "
    +  "        my_color_sdr0.b *= (u_Ambient_sdr.b * DebugAmbientMul_sdr);  "
    
   + 	"  if(u_ShaderFlags_sdr[3][2] > 2.9) {  "
+				"fogColor.r = 0.0; "
+				"fogColor.g = 0.0; "
+				"fogColor.b = 0.0; "
+			"} else if(u_ShaderFlags_sdr[3][2] > 1.9) {  "
+				"fogColor.r = 0.022; "
+				"fogColor.g = 0.115; "
+				"fogColor.b = 0.15; "
+			"} else if(u_ShaderFlags_sdr[3][2] > 0.9) {  "
+				"fogColor.r = 0.19; "
+				"fogColor.g = 0.33; "
+				"fogColor.b = 0.44; "
+			"} else {  "
+				"fogColor.r = 0.31; "
+				"fogColor.g = 0.25; "
+				"fogColor.b = 0.07; "
+			"} "   
	+	"fogColor.a = 0.0;					"

    
+	" if( (save_color_sdr.r + save_color_sdr.g + save_color_sdr.b) > ( 0.0)){   "
+		" iShaderDisplayFlag_sdr = 1; }"

	+   " if(iShaderDisplayFlag_sdr == 1){ "
	
	
	+ " if(u_LightFlags_sdr.r > 0.0) {         "
+   "		   	v3_lightVectorNorm_sdr	= normalize(u_LightPos_sdr  - v_modelViewVertex_sdr);        "
+   "		fLightDist_sdr		= length(u_LightPos_sdr   - v_modelViewVertex_sdr);             "
+   "		fLightDist_sdr		= maxSpecularDist_sdr - fLightDist_sdr;             "
+   "		if(fLightDist_sdr < 0.0) fLightDist_sdr = 0.0;             "
+   "			else fLightDist_sdr = fLightDist_sdr / maxSpecularDist_sdr;             "
+   "			tempDiffuse_sdr	= dot(vec3_surfaceNormal_sdr, v3_lightVectorNorm_sdr);"  
+   "	if(tempDiffuse_sdr > 0.0){"         
	+   "		specular_sdr			= dot(reflect(-v3_lightVectorNorm_sdr, vec3_surfaceNormal_sdr), eyeDirection_sdr);       "
	+   "			specular_sdr			= specular_sdr * specular_sdr * specular_sdr * specular_sdr * specular_sdr;        "
	+   "			specular_sdr			+= tempDiffuse_sdr;		"
	+   "	}		"
	+   "	else{		"
	+   "		specular_sdr = 0.0;		"
	+   "	}		"
	
	+   "	if(specular_sdr < 0.0)		"
	+   "		specular_sdr = 0.0;		"
	+   "	if(specular_sdr > 1.0)		"
	+   "		specular_sdr = 1.0;		"
	
    +   "	specular_sdr = specular_sdr * fLightDist_sdr;"        
+   "	my_color_sdr0.r += (specular_sdr  * u_LightColor_sdr.r);		"
+   "		my_color_sdr0.g += (specular_sdr  * u_LightColor_sdr.g);		"
+   "		my_color_sdr0.b += (specular_sdr  * u_LightColor_sdr.b);		"
+   " } "

+ " if(u_LightFlags_sdr.g > 0.0) {         "
+   "		   	v3_lightVectorNorm_sdr	= normalize(u_LightPos2_sdr  - v_modelViewVertex_sdr);        "
+   "		fLightDist_sdr		= length(u_LightPos2_sdr   - v_modelViewVertex_sdr);             "
+   "		fLightDist_sdr		= maxSpecularDist_sdr - fLightDist_sdr;             "
+   "		if(fLightDist_sdr < 0.0) fLightDist_sdr = 0.0;             "
+   "			else fLightDist_sdr = fLightDist_sdr / maxSpecularDist_sdr;             "
+   "			tempDiffuse_sdr	= dot(vec3_surfaceNormal_sdr, v3_lightVectorNorm_sdr);"  
+   "	if(tempDiffuse_sdr > 0.0){"         
	+   "		specular_sdr			= dot(reflect(-v3_lightVectorNorm_sdr, vec3_surfaceNormal_sdr), eyeDirection_sdr);       "
	+   "			specular_sdr			= specular_sdr * specular_sdr * specular_sdr * specular_sdr * specular_sdr;        "
	+   "			specular_sdr			+= tempDiffuse_sdr;		"
	+   "	}		"
	+   "	else{		"
	+   "		specular_sdr = 0.0;		"
	+   "	}		"
	
	+   "	if(specular_sdr < 0.0)		"
	+   "		specular_sdr = 0.0;		"
	+   "	if(specular_sdr > 1.0)		"
	+   "		specular_sdr = 1.0;		"
	
    +   "	specular_sdr = specular_sdr * fLightDist_sdr;"        
+   "	my_color_sdr0.r += (specular_sdr  * u_LightColor2_sdr.r);		"
+   "		my_color_sdr0.g += (specular_sdr  * u_LightColor2_sdr.g);		"
+   "		my_color_sdr0.b += (specular_sdr  * u_LightColor2_sdr.b);		"
+   " } "

+ " if(u_LightFlags_sdr.b > 0.0) {         "
+   "		   	v3_lightVectorNorm_sdr	= normalize(u_LightPos3_sdr  - v_modelViewVertex_sdr);        "
+   "		fLightDist_sdr		= length(u_LightPos3_sdr   - v_modelViewVertex_sdr);             "
+   "		fLightDist_sdr		= maxSpecularDist_sdr - fLightDist_sdr;             "
+   "		if(fLightDist_sdr < 0.0) fLightDist_sdr = 0.0;             "
+   "			else fLightDist_sdr = fLightDist_sdr / maxSpecularDist_sdr;             "
+   "			tempDiffuse_sdr	= dot(vec3_surfaceNormal_sdr, v3_lightVectorNorm_sdr);"  
+   "	if(tempDiffuse_sdr > 0.0){"         
	+   "		specular_sdr			= dot(reflect(-v3_lightVectorNorm_sdr, vec3_surfaceNormal_sdr), eyeDirection_sdr);       "
	+   "			specular_sdr			= specular_sdr * specular_sdr * specular_sdr * specular_sdr * specular_sdr;        "
	+   "			specular_sdr			+= tempDiffuse_sdr;		"
	+   "	}		"
	+   "	else{		"
	+   "		specular_sdr = 0.0;		"
	+   "	}		"
	
	+   "	if(specular_sdr < 0.0)		"
	+   "		specular_sdr = 0.0;		"
	+   "	if(specular_sdr > 1.0)		"
	+   "		specular_sdr = 1.0;		"
	
    +   "	specular_sdr = specular_sdr * fLightDist_sdr;"        
+   "	my_color_sdr0.r += (specular_sdr  * u_LightColor3_sdr.r);		"
+   "		my_color_sdr0.g += (specular_sdr  * u_LightColor3_sdr.g);		"
+   "		my_color_sdr0.b += (specular_sdr  * u_LightColor3_sdr.b);		"
+   " } "

+ " if(u_LightFlags_sdr.a > 0.0) {         "
+   "		   	v3_lightVectorNorm_sdr	= normalize(u_LightPos4_sdr  - v_modelViewVertex_sdr);        "
+   "		fLightDist_sdr		= length(u_LightPos4_sdr   - v_modelViewVertex_sdr);             "
+   "		fLightDist_sdr		= maxSpecularDist_sdr - fLightDist_sdr;             "
+   "		if(fLightDist_sdr < 0.0) fLightDist_sdr = 0.0;             "
+   "			else fLightDist_sdr = fLightDist_sdr / maxSpecularDist_sdr;             "
+   "			tempDiffuse_sdr	= dot(vec3_surfaceNormal_sdr, v3_lightVectorNorm_sdr);"  
+   "	if(tempDiffuse_sdr > 0.0){"         
	+   "		specular_sdr			= dot(reflect(-v3_lightVectorNorm_sdr, vec3_surfaceNormal_sdr), eyeDirection_sdr);       "
	+   "			specular_sdr			= specular_sdr * specular_sdr * specular_sdr * specular_sdr * specular_sdr;        "
	+   "			specular_sdr			+= tempDiffuse_sdr;		"
	+   "	}		"
	+   "	else{		"
	+   "		specular_sdr = 0.0;		"
	+   "	}		"
	
	+   "	if(specular_sdr < 0.0)		"
	+   "		specular_sdr = 0.0;		"
	+   "	if(specular_sdr > 1.0)		"
	+   "		specular_sdr = 1.0;		"
	
    +   "	specular_sdr = specular_sdr * fLightDist_sdr;"        
+   "	my_color_sdr0.r += (specular_sdr  * u_LightColor4_sdr.r);		"
+   "		my_color_sdr0.g += (specular_sdr  * u_LightColor4_sdr.g);		"
+   "		my_color_sdr0.b += (specular_sdr  * u_LightColor4_sdr.b);		"
+   " } "



+ " } "


+"	my_color_sdr0 = mix(fogColor, my_color_sdr0, v_alpha_sdr);	"
+"	texture_color_sdr = my_color_sdr0;	"
+"	gl_FragColor = texture_color_sdr;     	"

+   "}									"
+   "									"
	+	"									" ;



// This shader differs from fragmentFogLightShader in several ways. The texel keeps full
// brightness, its alpha is multiplied by u_objColor_sdr.a, and there is no black-texel gate.
// Attenuation is (540 - d) × 0.00185185, about 1/540, floored at zero, and 0.35 is added after the
// if/else. That gives 0.85 at d = 270, 1.35 at d = 0 and 0.35 for any d from 540 up. Specular is
// max(R·E, 0)^5 only when save_color_sdr's rgb sum exceeds u_ShaderFlags_sdr[0][0]. Point-light
// sums are not clamped. Worked case: d = 270, diffuse term 0.8 and R·E = 0.5 give (0.03125 + 0.8)
// × 0.85 ≈ 0.71.
fragmentFogDiffuseShader =
	"precision highp float;        "
	+	"uniform sampler2D	u_sampler0;			 "
	+	"uniform vec3		u_EyePos_sdr;			 "
	+	"uniform vec3		u_LightPos_sdr;			 "
	+	"uniform vec3		u_LightPos2_sdr;		 "
	+	"uniform vec3		u_LightPos3_sdr;		 "
	+	"uniform vec3		u_LightPos4_sdr;		 "
	+	"uniform vec3		u_LightColor_sdr;		 "
	+	"uniform vec3		u_LightColor2_sdr;		 "
	+	"uniform vec3		u_LightColor3_sdr;		 "
	+	"uniform vec3		u_LightColor4_sdr;		 "
	+	"uniform vec4		u_Ambient_sdr;			 "
	+	"uniform mat4		u_ShaderFlags_sdr;		 "
	+	"uniform vec4		u_LightFlags_sdr;		 "
	+	"uniform vec4		u_objColor_sdr;			 "//r,g,b,a

	+	"vec4 v_Color_sdr;					 "
    
    

	+	"varying float v_alpha_sdr;      "
	+	"varying vec2 v_TexCoordinate_sdr;			 "
	+	"varying vec3 v_modelViewNormal_sdr;			 "
	+	"varying vec3 v_modelViewVertex_sdr;     		"
	
	
	+	" float	fLightDist_sdr;						"
	
	+	"vec3	v3_lightVectorNorm_sdr;					"
	+	"void main()								"
	+			"{									"
	+			"									"
+	"vec3	vec3_surfaceNormal_sdr;					"
+   "vec3 eyeDirection_sdr;        			 "  
+	"vec4	my_color_sdr0;						"	
+	"vec4	save_color_sdr;						"
+	"float	tempDiffuse_sdr;						"
+	"float	specular_sdr;						"
+	"float	fdist_sdr;							"

+	"float	fAdjustDist_sdr;							"
+	"int	iShaderDisplayFlag_sdr = 0;							"
	
    + "float thresholdCol_bottom_sdr	= u_ShaderFlags_sdr[0][0];"
    + "float DebugAmbientMul_sdr		= u_ShaderFlags_sdr[0][3];"
    + "float fDiffuseMul_sdr			= u_ShaderFlags_sdr[1][2];"
    +   "vec4   fogColor;                          "
  
    
    +   "	vec3_surfaceNormal_sdr	= normalize(v_modelViewNormal_sdr);								"
    
    +   "eyeDirection_sdr.x		= (u_EyePos_sdr.x - v_modelViewVertex_sdr.x);					"
    +   "eyeDirection_sdr.y		= (u_EyePos_sdr.y - v_modelViewVertex_sdr.y);					"
    +   "eyeDirection_sdr.z		= (u_EyePos_sdr.z - v_modelViewVertex_sdr.z);					"

    +   "eyeDirection_sdr		= normalize(eyeDirection_sdr);								"  //needed only for specular highlights
    
    
    +   "		my_color_sdr0 = vec4(texture2D(u_sampler0, v_TexCoordinate_sdr));    "
    
 + 	"	v_Color_sdr = u_objColor_sdr; "
 + 	" my_color_sdr0.r *= v_Color_sdr.r;  "
 + 	" my_color_sdr0.g *= v_Color_sdr.g;  "
 + 	" my_color_sdr0.b *= v_Color_sdr.b;  "
 + 	" my_color_sdr0.a *= v_Color_sdr.a;  "
 
 
    
    +   "save_color_sdr.r = my_color_sdr0.r;  "
    +   "save_color_sdr.g = my_color_sdr0.g;  "
    +   "save_color_sdr.b = my_color_sdr0.b;  "
    
    +  "     my_color_sdr0.r *= (u_Ambient_sdr.r * DebugAmbientMul_sdr);  "
    +  "        my_color_sdr0.g *= (u_Ambient_sdr.g *  DebugAmbientMul_sdr);  "
    +  "        my_color_sdr0.b *= (u_Ambient_sdr.b * DebugAmbientMul_sdr);  "
    
    
    
    + 	"  if(u_ShaderFlags_sdr[3][2] > 2.9) {  "
+				"fogColor.r = 0.0; "
+				"fogColor.g = 0.0; "
+				"fogColor.b = 0.0; "
+			"} else if(u_ShaderFlags_sdr[3][2] > 1.9) {  "
+				"fogColor.r = 0.022; "
+				"fogColor.g = 0.115; "
+				"fogColor.b = 0.15; "
+			"} else if(u_ShaderFlags_sdr[3][2] > 0.9) {  "
+				"fogColor.r = 0.19; "
+				"fogColor.g = 0.33; "
+				"fogColor.b = 0.44; "
+			"} else {  "
+				"fogColor.r = 0.31; "
+				"fogColor.g = 0.25; "
+				"fogColor.b = 0.07; "
+			"} "   
	+	"fogColor.a = 0.0;					"
	
	+   "{   "
    
    + "		if(u_LightFlags_sdr.r > 0.0) {         "
    + "		   	v3_lightVectorNorm_sdr	= normalize(u_LightPos_sdr  - v_modelViewVertex_sdr); "
    + "		fLightDist_sdr		= length(u_LightPos_sdr   - v_modelViewVertex_sdr); "
    + "		fLightDist_sdr		= 540.0 - fLightDist_sdr; "
    + "		if(fLightDist_sdr < 0.0) fLightDist_sdr = 0.0; "
    + "		else fLightDist_sdr = fLightDist_sdr * 0.00185185;             "
    + " 			fLightDist_sdr += 0.35;"
   	+   "			tempDiffuse_sdr	= dot(vec3_surfaceNormal_sdr, v3_lightVectorNorm_sdr) * fDiffuseMul_sdr;"  
	+   "		if(tempDiffuse_sdr > 0.0){"         
	+   "			specular_sdr			= dot(reflect(-v3_lightVectorNorm_sdr, vec3_surfaceNormal_sdr), eyeDirection_sdr);       "
	+   "			if(specular_sdr < 0.0)					specular_sdr = 0.0;      "   
	+   "  if( (save_color_sdr.r + save_color_sdr.g + save_color_sdr.b) > thresholdCol_bottom_sdr){ "
	+   "			specular_sdr			= specular_sdr * specular_sdr * specular_sdr * specular_sdr * specular_sdr;        "
	+   "	}"
	+   "	else{"
	+   "		specular_sdr = 0.0;"
	+   "	} "
	+   "			specular_sdr			+= tempDiffuse_sdr;	 "
    + "				specular_sdr = specular_sdr * fLightDist_sdr;"            
	+   "		}		"
	+   "	else{		"
	+   "		specular_sdr = 0.0;		"
	+   "	}		"
	+   "	my_color_sdr0.r += (specular_sdr  * u_LightColor_sdr.r);		"
	+   "		my_color_sdr0.g += (specular_sdr  * u_LightColor_sdr.g);		"
	+   "		my_color_sdr0.b += (specular_sdr  * u_LightColor_sdr.b);		"
	+   "	"
	+   "	"
	+   "}	"
    
    + "		if(u_LightFlags_sdr.g > 0.0) {         "
    + "		   	v3_lightVectorNorm_sdr	= normalize(u_LightPos2_sdr  - v_modelViewVertex_sdr); "
    + "		fLightDist_sdr		= length(u_LightPos2_sdr   - v_modelViewVertex_sdr); "
    + "		fLightDist_sdr		= 540.0 - fLightDist_sdr; "
    + "		if(fLightDist_sdr < 0.0) fLightDist_sdr = 0.0; "
    + "		else fLightDist_sdr = fLightDist_sdr * 0.00185185;             "
    + " 			fLightDist_sdr += 0.35;"
	+   "			tempDiffuse_sdr	= dot(vec3_surfaceNormal_sdr, v3_lightVectorNorm_sdr) * fDiffuseMul_sdr;"  
	+   "		if(tempDiffuse_sdr > 0.0){"         
	+   "			specular_sdr			= dot(reflect(-v3_lightVectorNorm_sdr, vec3_surfaceNormal_sdr), eyeDirection_sdr);       "
	+   "			if(specular_sdr < 0.0)					specular_sdr = 0.0;      "   
	+   "  if( (save_color_sdr.r + save_color_sdr.g + save_color_sdr.b) > thresholdCol_bottom_sdr){ "
	+   "			specular_sdr			= specular_sdr * specular_sdr * specular_sdr * specular_sdr * specular_sdr;        "
	+   "	}"
	+   "	else{"
	+   "		specular_sdr = 0.0;"
	+   "	} "
	+   "			specular_sdr			+= tempDiffuse_sdr;	 "
    + "				specular_sdr = specular_sdr * fLightDist_sdr;"            
	+   "		}		"
	+   "	else{		"
	+   "		specular_sdr = 0.0;		"
	+   "	}		"
	+   "	my_color_sdr0.r += (specular_sdr  * u_LightColor2_sdr.r);		"
	+   "		my_color_sdr0.g += (specular_sdr  * u_LightColor2_sdr.g);		"
	+   "		my_color_sdr0.b += (specular_sdr  * u_LightColor2_sdr.b);		"
	+   "	"
	+   "	"
	+   "}	"

    + "		if(u_LightFlags_sdr.b > 0.0) {         "
    + "		   	v3_lightVectorNorm_sdr	= normalize(u_LightPos3_sdr  - v_modelViewVertex_sdr); "
    + "		fLightDist_sdr		= length(u_LightPos3_sdr   - v_modelViewVertex_sdr); "
    + "		fLightDist_sdr		= 540.0 - fLightDist_sdr; "
    + "		if(fLightDist_sdr < 0.0) fLightDist_sdr = 0.0; "
    + "		else fLightDist_sdr = fLightDist_sdr * 0.00185185;             "
    + " 			fLightDist_sdr += 0.35;"
	+   "			tempDiffuse_sdr	= dot(vec3_surfaceNormal_sdr, v3_lightVectorNorm_sdr) * fDiffuseMul_sdr;"  
	+   "		if(tempDiffuse_sdr > 0.0){"         
	+   "			specular_sdr			= dot(reflect(-v3_lightVectorNorm_sdr, vec3_surfaceNormal_sdr), eyeDirection_sdr);       "
	+   "			if(specular_sdr < 0.0)					specular_sdr = 0.0;      "   
	+   "  if( (save_color_sdr.r + save_color_sdr.g + save_color_sdr.b) > thresholdCol_bottom_sdr){ "
	+   "			specular_sdr			= specular_sdr * specular_sdr * specular_sdr * specular_sdr * specular_sdr;        "
	+   "	}"
	+   "	else{"
	+   "		specular_sdr = 0.0;"
	+   "	} "
	+   "			specular_sdr			+= tempDiffuse_sdr;	 "
    + "				specular_sdr = specular_sdr * fLightDist_sdr;"            
	+   "		}		"
	+   "	else{		"
	+   "		specular_sdr = 0.0;		"
	+   "	}		"
	+   "	my_color_sdr0.r += (specular_sdr  * u_LightColor3_sdr.r);		"
	+   "		my_color_sdr0.g += (specular_sdr  * u_LightColor3_sdr.g);		"
	+   "		my_color_sdr0.b += (specular_sdr  * u_LightColor3_sdr.b);		"
	+   "	"
	+   "	"
	+   "}	"

    + "		if(u_LightFlags_sdr.a > 0.0) {         "
    + "		   	v3_lightVectorNorm_sdr	= normalize(u_LightPos4_sdr  - v_modelViewVertex_sdr); "
    + "		fLightDist_sdr		= length(u_LightPos4_sdr   - v_modelViewVertex_sdr); "
    + "		fLightDist_sdr		= 540.0 - fLightDist_sdr; "
    + "		if(fLightDist_sdr < 0.0) fLightDist_sdr = 0.0; "
    + "		else fLightDist_sdr = fLightDist_sdr * 0.00185185;             "
    + " 			fLightDist_sdr += 0.35;"	
	+   "			tempDiffuse_sdr	= dot(vec3_surfaceNormal_sdr, v3_lightVectorNorm_sdr) * fDiffuseMul_sdr;"  
	+   "		if(tempDiffuse_sdr > 0.0){"         
	+   "			specular_sdr			= dot(reflect(-v3_lightVectorNorm_sdr, vec3_surfaceNormal_sdr), eyeDirection_sdr);       "
	+   "			if(specular_sdr < 0.0)					specular_sdr = 0.0;      "   
	+   "  if( (save_color_sdr.r + save_color_sdr.g + save_color_sdr.b) > thresholdCol_bottom_sdr){ "
	+   "			specular_sdr			= specular_sdr * specular_sdr * specular_sdr * specular_sdr * specular_sdr;        "
	+   "	}"
	+   "	else{"
	+   "		specular_sdr = 0.0;"
	+   "	} "
	+   "			specular_sdr			+= tempDiffuse_sdr;	 "
    + "				specular_sdr = specular_sdr * fLightDist_sdr;"            
	+   "		}		"
	+   "	else{		"
	+   "		specular_sdr = 0.0;		"
	+   "	}		"
	+   "	my_color_sdr0.r += (specular_sdr  * u_LightColor4_sdr.r);		"
	+   "		my_color_sdr0.g += (specular_sdr  * u_LightColor4_sdr.g);		"
	+   "		my_color_sdr0.b += (specular_sdr  * u_LightColor4_sdr.b);		"
	+   "	"
	+   "	"
	+   "}	"

   
    + "					{         "
    + "								v3_lightVectorNorm_sdr.x		= u_ShaderFlags_sdr[2][2];		"
    +   "		v3_lightVectorNorm_sdr.y		= u_ShaderFlags_sdr[2][3];		"
    +   "		v3_lightVectorNorm_sdr.z		= u_ShaderFlags_sdr[3][0];		"
   	+   "		tempDiffuse_sdr	= dot(vec3_surfaceNormal_sdr, v3_lightVectorNorm_sdr );"                                                
	+   "	if(tempDiffuse_sdr > 0.0){                                       "
	+   "		specular_sdr			= dot(reflect(-v3_lightVectorNorm_sdr, vec3_surfaceNormal_sdr), eyeDirection_sdr);       "
	+   "			specular_sdr			= specular_sdr * specular_sdr * specular_sdr * specular_sdr * specular_sdr;        "
	+   "			specular_sdr			+= (tempDiffuse_sdr * 0.9);			 "
	+   "	}                                                               "
	+   "	else{                                                           "
	+   "		specular_sdr = 0.0;                                         "
	+   "	}                                                               "
	+   "                                                                   "
	+   "	if(specular_sdr < 0.0)                                          "
	+   "		specular_sdr = 0.0;                                         "
	+   "	if(specular_sdr > 1.0)                                          "
	+   "		specular_sdr = 1.0;                                         "
	+   "                                                                   "
	+   "	specular_sdr = specular_sdr * u_ShaderFlags_sdr[3][1];                  "

	+   "	my_color_sdr0.r += (specular_sdr  * u_ShaderFlags_sdr[1][3]);                   "
	+   "		my_color_sdr0.g += (specular_sdr  * u_ShaderFlags_sdr[2][0]);                   "
	+   "		my_color_sdr0.b += (specular_sdr  * u_ShaderFlags_sdr[2][1]);                   "
	+   "	"
	+   "}	"
    
	+   "										"
	+   "	} 											"
+"	my_color_sdr0 = mix(fogColor, my_color_sdr0, v_alpha_sdr);	"
	+   "	gl_FragColor = my_color_sdr0;     }								"
	+ ""
;


// This shader matches fragmentFogDiffuseShader except in three ways. First, the second texture's
// red channel multiplies each base channel by (1 + 5 × mask) after ambient scaling and before any
// light is added, so it brightens only the ambient part: a mask of 0.2 doubles it and a mask of 0
// leaves it unchanged. Second, the specular factor is raised to the fourth power instead of the
// fifth. Third, that power is applied with no brightness threshold. The fog colour is chosen as in
// the other fog shaders, by testing u_ShaderFlags_sdr[3][2] against > 2.9, > 1.9, > 0.9, then
// else. Codes 3, 2, 1 and 0 each pick one fixed colour, and anything above 3 takes the first.
fragmentMultiTextureShader =
	"precision highp float;        "
		+	"uniform sampler2D	u_sampler0;			 "
		+	"uniform sampler2D	u_sampler1;			 "
		+	"uniform vec3		u_EyePos_sdr;			 "
		+	"uniform vec3		u_LightPos_sdr;			 "
		+	"uniform vec3		u_LightPos2_sdr;		 "
		+	"uniform vec3		u_LightPos3_sdr;		 "
		+	"uniform vec3		u_LightPos4_sdr;		 "
		+	"uniform vec3		u_LightColor_sdr;		 "
		+	"uniform vec3		u_LightColor2_sdr;		 "
		+	"uniform vec3		u_LightColor3_sdr;		 "
		+	"uniform vec3		u_LightColor4_sdr;		 "
		+	"uniform vec4		u_Ambient_sdr;			 "
		+	"uniform mat4		u_ShaderFlags_sdr;		 "
		+	"uniform vec4		u_LightFlags_sdr;		 "
		+	"uniform vec4		u_objColor_sdr;			 "//r,g,b,a

		+	"vec4 v_Color_sdr;					 "



		+	"varying float v_alpha_sdr;      "
		+	"varying vec2 v_TexCoordinate_sdr;			 "
		+	"varying vec3 v_modelViewNormal_sdr;			 "
		+	"varying vec3 v_modelViewVertex_sdr;     		"


		+	" float	fLightDist_sdr;						"

		+	"vec3	v3_lightVectorNorm_sdr;					"
		+	"void main()								"
		+			"{									"
		+			"									"
		+	"vec3	vec3_surfaceNormal_sdr;					"
		+	"vec3	eyeDirection_sdr;					"
		+	"vec4	my_color_sdr0;						"
		+	"vec4	my_color_sdr1;						"
		+	"vec4	save_color_sdr;						"
		+	"float	tempDiffuse_sdr;						"
		+	"float	specular_sdr;						"
		+	"float	fdist_sdr;							"

		+	"float	fAdjustDist_sdr;							"
		+	"int	iShaderDisplayFlag_sdr = 0;							"

		+   "float thresholdCol_bottom_sdr	= u_ShaderFlags_sdr[0][0];"
		+   "float DebugAmbientMul_sdr		= u_ShaderFlags_sdr[0][3];"
		+   "float fDiffuseMul_sdr			= u_ShaderFlags_sdr[1][2];"
		+   "vec4   fogColor;                          "


		+   "	vec3_surfaceNormal_sdr	= normalize(v_modelViewNormal_sdr);								"

		+   "eyeDirection_sdr.x		= (u_EyePos_sdr.x - v_modelViewVertex_sdr.x);					"
		+   "eyeDirection_sdr.y		= (u_EyePos_sdr.y - v_modelViewVertex_sdr.y);					"
		+   "eyeDirection_sdr.z		= (u_EyePos_sdr.z - v_modelViewVertex_sdr.z);					"

		+   "eyeDirection_sdr		= normalize(eyeDirection_sdr);								"  //needed only for specular highlights


		+   "		my_color_sdr0 = vec4(texture2D(u_sampler0, v_TexCoordinate_sdr));     	"
		+   "		my_color_sdr1 = vec4(texture2D(u_sampler1, v_TexCoordinate_sdr));    "

		+ 	"	v_Color_sdr = u_objColor_sdr; "
		+ 	" my_color_sdr0.r *= v_Color_sdr.r;  "
		+ 	" my_color_sdr0.g *= v_Color_sdr.g;  "
		+ 	" my_color_sdr0.b *= v_Color_sdr.b;  "
		+ 	" my_color_sdr0.a *= v_Color_sdr.a;  "




		+   "save_color_sdr.r = my_color_sdr0.r;  "
		+   "save_color_sdr.g = my_color_sdr0.g;  "
		+   "save_color_sdr.b = my_color_sdr0.b;  "

		+  "     my_color_sdr0.r *= (u_Ambient_sdr.r * DebugAmbientMul_sdr);  "
		+  "        my_color_sdr0.g *= (u_Ambient_sdr.g *  DebugAmbientMul_sdr);  "
		+  "        my_color_sdr0.b *= (u_Ambient_sdr.b * DebugAmbientMul_sdr);  "



		+ 	"  if(u_ShaderFlags_sdr[3][2] > 2.9) {  "
		+				"fogColor.r = 0.0; "
		+				"fogColor.g = 0.0; "
		+				"fogColor.b = 0.0; "
		+			"} else if(u_ShaderFlags_sdr[3][2] > 1.9) {  "
		+				"fogColor.r = 0.022; "
		+				"fogColor.g = 0.115; "
		+				"fogColor.b = 0.15; "
		+			"} else if(u_ShaderFlags_sdr[3][2] > 0.9) {  "
		+				"fogColor.r = 0.19; "
		+				"fogColor.g = 0.33; "
		+				"fogColor.b = 0.44; "
		+			"} else {  "
		+				"fogColor.r = 0.31; "
		+				"fogColor.g = 0.25; "
		+				"fogColor.b = 0.07; "
		+			"} "
		+	"fogColor.a = 0.0;					"



		// brighten the base colour by the red channel of the second texture
		+"	my_color_sdr0.rbg += (5.0 * my_color_sdr0.rbg * my_color_sdr1.r);"
			+"{"

		+ 		" 		if(u_LightFlags_sdr.r > 0.0) {         "
		+ 		" 		   	v3_lightVectorNorm_sdr	= normalize(u_LightPos_sdr  - v_modelViewVertex_sdr); "
		+ 		" 		fLightDist_sdr		= length(u_LightPos_sdr   - v_modelViewVertex_sdr); "
		+ 		" 		fLightDist_sdr		= 540.0 - fLightDist_sdr; "
		+ 		" 		if(fLightDist_sdr < 0.0) fLightDist_sdr = 0.0; "
		+ 		" 		else fLightDist_sdr = fLightDist_sdr * 0.00185185;             "
		+ 		" 		 		fLightDist_sdr += 0.35;"
		+   "			tempDiffuse_sdr	= dot(vec3_surfaceNormal_sdr, v3_lightVectorNorm_sdr) * fDiffuseMul_sdr;"
		+   "		if(tempDiffuse_sdr > 0.0){"
		+   "			specular_sdr			= dot(reflect(-v3_lightVectorNorm_sdr, vec3_surfaceNormal_sdr), eyeDirection_sdr);       "
		+   "			if(specular_sdr < 0.0)					specular_sdr = 0.0;      "
		+   "			specular_sdr			= specular_sdr * specular_sdr * specular_sdr * specular_sdr;        "
		+   "			specular_sdr			+= tempDiffuse_sdr;	 "
		+ 				" 				specular_sdr = specular_sdr * fLightDist_sdr;"
		+   "		}		"
		+   "	else{		"
		+   "		specular_sdr = 0.0;		"
		+   "	}		"
		+   "	my_color_sdr0.r += (specular_sdr  * u_LightColor_sdr.r);		"
		+   "		my_color_sdr0.g += (specular_sdr  * u_LightColor_sdr.g);		"
		+   "		my_color_sdr0.b += (specular_sdr  * u_LightColor_sdr.b);		"
		+   "	"
		+   "	"
		+   "}	"

		+ 		" 		if(u_LightFlags_sdr.g > 0.0) {         "
		+ 		" 		   	v3_lightVectorNorm_sdr	= normalize(u_LightPos2_sdr  - v_modelViewVertex_sdr); "
		+ 		" 		fLightDist_sdr		= length(u_LightPos2_sdr   - v_modelViewVertex_sdr); "
		+ 		" 		fLightDist_sdr		= 540.0 - fLightDist_sdr; "
		+ 		" 		if(fLightDist_sdr < 0.0) fLightDist_sdr = 0.0; "
		+ 		" 		else fLightDist_sdr = fLightDist_sdr * 0.00185185;             "
		+ 		" 		 		fLightDist_sdr += 0.35;"
		+   "			tempDiffuse_sdr	= dot(vec3_surfaceNormal_sdr, v3_lightVectorNorm_sdr) * fDiffuseMul_sdr;"
		+   "		if(tempDiffuse_sdr > 0.0){"
		+   "			specular_sdr			= dot(reflect(-v3_lightVectorNorm_sdr, vec3_surfaceNormal_sdr), eyeDirection_sdr);       "
		+   "			if(specular_sdr < 0.0)					specular_sdr = 0.0;      "
		+   "			specular_sdr			= specular_sdr * specular_sdr * specular_sdr * specular_sdr;        "
		+   "			specular_sdr			+= tempDiffuse_sdr;	 "
		+ 				" 				specular_sdr = specular_sdr * fLightDist_sdr;"
		+   "		}		"
		+   "	else{		"
		+   "		specular_sdr = 0.0;		"
		+   "	}		"
		+   "	my_color_sdr0.r += (specular_sdr  * u_LightColor2_sdr.r);		"
		+   "		my_color_sdr0.g += (specular_sdr  * u_LightColor2_sdr.g);		"
		+   "		my_color_sdr0.b += (specular_sdr  * u_LightColor2_sdr.b);		"
		+   "	"
		+   "	"
		+   "}	"

		+ 		" 		if(u_LightFlags_sdr.b > 0.0) {         "
		+ 		" 		   	v3_lightVectorNorm_sdr	= normalize(u_LightPos3_sdr  - v_modelViewVertex_sdr); "
		+ 		" 		fLightDist_sdr		= length(u_LightPos3_sdr   - v_modelViewVertex_sdr); "
		+ 		" 		fLightDist_sdr		= 540.0 - fLightDist_sdr; "
		+ 		" 		if(fLightDist_sdr < 0.0) fLightDist_sdr = 0.0; "
		+ 		" 		else fLightDist_sdr = fLightDist_sdr * 0.00185185;             "
		+ 		" 		 		fLightDist_sdr += 0.35;"
		+   "			tempDiffuse_sdr	= dot(vec3_surfaceNormal_sdr, v3_lightVectorNorm_sdr) * fDiffuseMul_sdr;"
		+   "		if(tempDiffuse_sdr > 0.0){"
		+   "			specular_sdr			= dot(reflect(-v3_lightVectorNorm_sdr, vec3_surfaceNormal_sdr), eyeDirection_sdr);       "
		+   "			if(specular_sdr < 0.0)					specular_sdr = 0.0;      "
		+   "			specular_sdr			= specular_sdr * specular_sdr * specular_sdr * specular_sdr;        "
		+   "			specular_sdr			+= tempDiffuse_sdr;	 "
		+ 				" 				specular_sdr = specular_sdr * fLightDist_sdr;"
		+   "		}		"
		+   "	else{		"
		+   "		specular_sdr = 0.0;		"
		+   "	}		"
		+   "	my_color_sdr0.r += (specular_sdr  * u_LightColor3_sdr.r);		"
		+   "		my_color_sdr0.g += (specular_sdr  * u_LightColor3_sdr.g);		"
		+   "		my_color_sdr0.b += (specular_sdr  * u_LightColor3_sdr.b);		"
		+   "	"
		+   "	"
		+   "}	"

		+ 		" 		if(u_LightFlags_sdr.a > 0.0) {         "
		+ 		" 		   	v3_lightVectorNorm_sdr	= normalize(u_LightPos4_sdr  - v_modelViewVertex_sdr); "
		+ 		" 		fLightDist_sdr		= length(u_LightPos4_sdr   - v_modelViewVertex_sdr); "
		+ 		" 		fLightDist_sdr		= 540.0 - fLightDist_sdr; "
		+ 		" 		if(fLightDist_sdr < 0.0) fLightDist_sdr = 0.0; "
		+ 		" 		else fLightDist_sdr = fLightDist_sdr * 0.00185185;             "
		+ 		" 		 		fLightDist_sdr += 0.35;"
		+   "			tempDiffuse_sdr	= dot(vec3_surfaceNormal_sdr, v3_lightVectorNorm_sdr) * fDiffuseMul_sdr;"
		+   "		if(tempDiffuse_sdr > 0.0){"
		+   "			specular_sdr			= dot(reflect(-v3_lightVectorNorm_sdr, vec3_surfaceNormal_sdr), eyeDirection_sdr);       "
		+   "			if(specular_sdr < 0.0)					specular_sdr = 0.0;      "
		+   "			specular_sdr			= specular_sdr * specular_sdr * specular_sdr * specular_sdr;        "
		+   "			specular_sdr			+= tempDiffuse_sdr;	 "
		+ 				" 				specular_sdr = specular_sdr * fLightDist_sdr;"
		+   "		}		"
		+   "	else{		"
		+   "		specular_sdr = 0.0;		"
		+   "	}		"
		+   "	my_color_sdr0.r += (specular_sdr  * u_LightColor4_sdr.r);		"
		+   "		my_color_sdr0.g += (specular_sdr  * u_LightColor4_sdr.g);		"
		+   "		my_color_sdr0.b += (specular_sdr  * u_LightColor4_sdr.b);		"
		+   "	"
		+   "	"
		+   "}	"


		+ "					{         "
		+ "								v3_lightVectorNorm_sdr.x		= u_ShaderFlags_sdr[2][2];		"
		+   "		v3_lightVectorNorm_sdr.y		= u_ShaderFlags_sdr[2][3];		"
		+   "		v3_lightVectorNorm_sdr.z		= u_ShaderFlags_sdr[3][0];		"
		+   "		tempDiffuse_sdr	= dot(vec3_surfaceNormal_sdr, v3_lightVectorNorm_sdr );"
		+   "	if(tempDiffuse_sdr > 0.0){                                       "
		+   "		specular_sdr			= dot(reflect(-v3_lightVectorNorm_sdr, vec3_surfaceNormal_sdr), eyeDirection_sdr);       "
		+   "			specular_sdr			= specular_sdr * specular_sdr * specular_sdr * specular_sdr ;        "
		+   "			specular_sdr			+= (tempDiffuse_sdr * 0.9);			 "
		+   "	}                                                               "
		+   "	else{                                                           "
		+   "		specular_sdr = 0.0;                                         "
		+   "	}                                                               "
		+   "                                                                   "
		+   "	if(specular_sdr < 0.0)                                          "
		+   "		specular_sdr = 0.0;                                         "
		+   "	if(specular_sdr > 1.0)                                          "
		+   "		specular_sdr = 1.0;                                         "
		+   "                                                                   "
		+   "	specular_sdr = specular_sdr * u_ShaderFlags_sdr[3][1];                  "

		+   "	my_color_sdr0.r += (specular_sdr  * u_ShaderFlags_sdr[1][3]);                   "
		+   "		my_color_sdr0.g += (specular_sdr  * u_ShaderFlags_sdr[2][0]);                   "
		+   "		my_color_sdr0.b += (specular_sdr  * u_ShaderFlags_sdr[2][1]);                   "
		+   "	"
		+   "}	"




		+   "										"
		+   "	} 											"
		+"	my_color_sdr0 = mix(fogColor, my_color_sdr0, v_alpha_sdr);	"
		+   "	gl_FragColor = my_color_sdr0;     }								"
		+ ""
		;

// Colour setup matches fragmentFogLightShader: the texel is scaled to a fifth, tinted by
// u_objColor_sdr's rgb, given u_objColor_sdr.a as alpha and then ambient-scaled. There is no
// black-texel gate and no fog. Each enabled light adds max(N·L, 0) × (310 - d) × 0.0032258 (about
// 1/310) times its colour, and a light 310 or more units away is skipped entirely. Worked case: d
// = 155 gives 0.5, so N·L = 0.8 adds 0.4 × the light colour. Lights one to four are enabled by
// u_LightFlags_sdr.rgba and lights five to eight by u_LightFlags2_sdr.rgba. Sums from several
// lights are not clamped in the shader.
fragmentEightLightShader =

	"precision highp float;        "
	+	"uniform sampler2D	u_sampler0;			 "
	+	"uniform vec3		u_EyePos_sdr;			 "
	+	"uniform vec3		u_LightPos_sdr;			 "
	+	"uniform vec3		u_LightPos2_sdr;		 "
	+	"uniform vec3		u_LightPos3_sdr;		 "
	+	"uniform vec3		u_LightPos4_sdr;		 "
    +	"uniform vec3		u_LightPos5_sdr;		 "
	+	"uniform vec3		u_LightPos6_sdr;		 " 
 	+	"uniform vec3		u_LightPos7_sdr;		 "  
	+	"uniform vec3		u_LightPos8_sdr;		 "  
	+	"uniform vec3		u_LightColor_sdr;		 "
	+	"uniform vec3		u_LightColor2_sdr;		 "
	+	"uniform vec3		u_LightColor3_sdr;		 "
	+	"uniform vec3		u_LightColor4_sdr;		 " 
	+	"uniform vec3		u_LightColor5_sdr;		 " 
    +	"uniform vec3		u_LightColor6_sdr;		 " 
 	+	"uniform vec3		u_LightColor7_sdr;		 "  
	+	"uniform vec3		u_LightColor8_sdr;		 "  
	
	+	"uniform vec4		u_Ambient_sdr;			 "
	+	"uniform mat4		u_ShaderFlags_sdr;		 "
	+	"uniform vec4		u_LightFlags_sdr;		 "
    +	"uniform vec4		u_LightFlags2_sdr;		 "
    
    +	"uniform mat4		u_LightFlagsMat9to18_sdr;		 "  //enable flags for lights 9 to 13
    +   "uniform mat4		u_Lightpos9to13Mat_sdr;		 "
    +	"uniform mat4		u_LightColor9to13Mat_sdr;		 "
    
    
	+	"uniform vec4		u_objColor_sdr;			 "//r,g,b,a

	+	"vec4 v_Color_sdr;					 "



	+	"varying vec2 v_TexCoordinate_sdr;			 "
	+	"varying vec3 v_modelViewNormal_sdr;			 "
	+	"varying vec3 v_modelViewVertex_sdr;     		"
	
	
	+	" float	fLightDist_sdr;						"
	
	+	"vec3	v3_lightVectorNorm_sdr;					"
	+	"void main()								"
	+			"{									"
	+			"									"
+	"vec3	vec3_surfaceNormal_sdr;					"
+   "vec3 eyeDirection_sdr;        			 "  
+	"vec4	my_color_sdr0;						"	
+	"vec4	save_color_sdr;						"
+   "vec4   texture_color_sdr;                          "

+	"float	tempDiffuse_sdr;						"
+	"float	specular_sdr;						"
+	"float	fdist_sdr;							"

+	"float	fAdjustDist_sdr;							"
+	"int	iShaderDisplayFlag_sdr = 0;							"
	+ " vec3 tmpColor_sdr; "
    + "float thresholdCol_bottom_sdr	= u_ShaderFlags_sdr[0][0];"
   + "float DebugAmbientMul_sdr		= u_ShaderFlags_sdr[0][3];"
    
    +   "	vec3_surfaceNormal_sdr	= normalize(v_modelViewNormal_sdr);     "

+  "	   my_color_sdr0 = vec4(texture2D(u_sampler0, v_TexCoordinate_sdr));    "
+   "        my_color_sdr0.r *= 0.2;    "
+   "        my_color_sdr0.g *= 0.2;    "
+   "        my_color_sdr0.b *= 0.2;    "
+   "	v_Color_sdr = u_objColor_sdr; "
+   "my_color_sdr0.r *= v_Color_sdr.r;  "
+   "       my_color_sdr0.g *= v_Color_sdr.g;  "
+   "        my_color_sdr0.b *= v_Color_sdr.b;  "
+   "        my_color_sdr0.a = v_Color_sdr.a;  "
+   "save_color_sdr.r = my_color_sdr0.r;  "
+   "save_color_sdr.g = my_color_sdr0.g;  "
+   "save_color_sdr.b = my_color_sdr0.b;  "
+  "     my_color_sdr0.r *= (u_Ambient_sdr.r * DebugAmbientMul_sdr);  "
+  "        my_color_sdr0.g *= (u_Ambient_sdr.g *  DebugAmbientMul_sdr);  "
+  "        my_color_sdr0.b *= (u_Ambient_sdr.b * DebugAmbientMul_sdr);  " 


    
 

	+   "{	" 
	+ 		" 		if(u_LightFlags_sdr.r > 0.0) {         "
	+ 		" 		   	v3_lightVectorNorm_sdr	= normalize(u_LightPos_sdr - v_modelViewVertex_sdr);        "
	+ 		" 		fLightDist_sdr		= length(u_LightPos_sdr   - v_modelViewVertex_sdr);             "
	+ 		" 		fLightDist_sdr		= 310.0 - fLightDist_sdr;             "

	+ 		" 		if(fLightDist_sdr > 0.0) {               "
	+ 		" 		fLightDist_sdr = fLightDist_sdr * 0.0032258;             "
	+ 		" 				"
	+   "			tempDiffuse_sdr	= dot(vec3_surfaceNormal_sdr, v3_lightVectorNorm_sdr );"
	+   "			if(tempDiffuse_sdr > 0.0){                                       "
	+   "		specular_sdr			= (tempDiffuse_sdr);			 "
	+   "	}                                                               "
	+   "	else{                                                           "
	+   "		specular_sdr = 0.0;                                         "
	+   "	}                                                               "

	+   "	specular_sdr = specular_sdr * fLightDist_sdr;"

	+   "	my_color_sdr0.r += (specular_sdr  * u_LightColor_sdr.r);		"
	+   "		my_color_sdr0.g += (specular_sdr  * u_LightColor_sdr.g);		"
	+   "		my_color_sdr0.b += (specular_sdr  * u_LightColor_sdr.b);		"
	+ " 	} "
	+   "	else{ "
	+   "	} "
	+   "	}	"

	+ 		" 		if(u_LightFlags_sdr.g > 0.0) {         "
	+ 		" 		   	v3_lightVectorNorm_sdr	= normalize(u_LightPos2_sdr - v_modelViewVertex_sdr);        "
	+ 		" 		fLightDist_sdr		= length(u_LightPos2_sdr - v_modelViewVertex_sdr);             "
	+ 		" 		fLightDist_sdr		= 310.0 - fLightDist_sdr;             "

	+ 		" 		if(fLightDist_sdr > 0.0) {               "
	+ 		" 		fLightDist_sdr = fLightDist_sdr * 0.0032258;             "
	+ 		" 				"
	+   "			tempDiffuse_sdr	= dot(vec3_surfaceNormal_sdr, v3_lightVectorNorm_sdr );"
	+   "			if(tempDiffuse_sdr > 0.0){                                       "
	+   "		specular_sdr			= (tempDiffuse_sdr);			 "
	+   "	}                                                               "
	+   "	else{                                                           "
	+   "		specular_sdr = 0.0;                                         "
	+   "	}                                                               "

	+   "	specular_sdr = specular_sdr * fLightDist_sdr;"

	+   "	my_color_sdr0.r += (specular_sdr  * u_LightColor2_sdr.r);		"
	+   "		my_color_sdr0.g += (specular_sdr  * u_LightColor2_sdr.g);		"
	+   "		my_color_sdr0.b += (specular_sdr  * u_LightColor2_sdr.b);		"
	+ " 	} "
	+   "	else{ "
	+   "	} "
	+   "	}	"

	+ 		" 		if(u_LightFlags_sdr.b > 0.0) {         "
	+ 		" 		   	v3_lightVectorNorm_sdr	= normalize(u_LightPos3_sdr  - v_modelViewVertex_sdr);        "
	+ 		" 		fLightDist_sdr		= length(u_LightPos3_sdr - v_modelViewVertex_sdr);             "
	+ 		" 		fLightDist_sdr		= 310.0 - fLightDist_sdr;             "

	+ 		" 		if(fLightDist_sdr > 0.0) {               "
	+ 		" 		fLightDist_sdr = fLightDist_sdr * 0.0032258;             "
	+ 		" 				"
	+   "			tempDiffuse_sdr	= dot(vec3_surfaceNormal_sdr, v3_lightVectorNorm_sdr );"
	+   "			if(tempDiffuse_sdr > 0.0){                                       "
	+   "		specular_sdr			= (tempDiffuse_sdr);			 "
	+   "	}                                                               "
	+   "	else{                                                           "
	+   "		specular_sdr = 0.0;                                         "
	+   "	}                                                               "

	+   "	specular_sdr = specular_sdr * fLightDist_sdr;"

	+   "	my_color_sdr0.r += (specular_sdr  * u_LightColor3_sdr.r);		"
	+   "		my_color_sdr0.g += (specular_sdr  * u_LightColor3_sdr.g);		"
	+   "		my_color_sdr0.b += (specular_sdr  * u_LightColor3_sdr.b);		"
	+ " 	} "
	+   "	else{ "
	+   "	} "
	+   "	}	"

	+ 		" 		if(u_LightFlags_sdr.a > 0.0) {         "
	+ 		" 		   	v3_lightVectorNorm_sdr	= normalize(u_LightPos4_sdr  - v_modelViewVertex_sdr);        "
	+ 		" 		fLightDist_sdr		= length(u_LightPos4_sdr - v_modelViewVertex_sdr);             "
	+ 		" 		fLightDist_sdr		= 310.0 - fLightDist_sdr;             "

	+ 		" 		if(fLightDist_sdr > 0.0) {               "
	+ 		" 		fLightDist_sdr = fLightDist_sdr * 0.0032258;             "
	+ 		" 				"
	+   "			tempDiffuse_sdr	= dot(vec3_surfaceNormal_sdr, v3_lightVectorNorm_sdr );"
	+   "			if(tempDiffuse_sdr > 0.0){                                       "
	+   "		specular_sdr			= (tempDiffuse_sdr);			 "
	+   "	}                                                               "
	+   "	else{                                                           "
	+   "		specular_sdr = 0.0;                                         "
	+   "	}                                                               "

	+   "	specular_sdr = specular_sdr * fLightDist_sdr;"

	+   "	my_color_sdr0.r += (specular_sdr  * u_LightColor4_sdr.r);		"
	+   "		my_color_sdr0.g += (specular_sdr  * u_LightColor4_sdr.g);		"
	+   "		my_color_sdr0.b += (specular_sdr  * u_LightColor4_sdr.b);		"
	+ " 	} "
	+   "	else{ "
	+   "	} "

	+   "	}	"


+ 		" 		if(u_LightFlags2_sdr.r > 0.0) {         "
+ 		" 		   	v3_lightVectorNorm_sdr	= normalize(u_LightPos5_sdr  - v_modelViewVertex_sdr);        "
+ 		" 		fLightDist_sdr		= length(u_LightPos5_sdr - v_modelViewVertex_sdr);             "
+ 		" 		fLightDist_sdr		= 310.0 - fLightDist_sdr;             "

+ 		" 		if(fLightDist_sdr > 0.0) {               "
+ 		" 		fLightDist_sdr = fLightDist_sdr * 0.0032258;             "
+ 		" 				"
+   "			tempDiffuse_sdr	= dot(vec3_surfaceNormal_sdr, v3_lightVectorNorm_sdr );"
+   "			if(tempDiffuse_sdr > 0.0){                                       "
+   "		specular_sdr			= (tempDiffuse_sdr);			 "
+   "	}                                                               "
+   "	else{                                                           "
+   "		specular_sdr = 0.0;                                         "
+   "	}                                                               "

+   "	specular_sdr = specular_sdr * fLightDist_sdr;"

+   "	my_color_sdr0.r += (specular_sdr  * u_LightColor5_sdr.r);		"
+   "		my_color_sdr0.g += (specular_sdr  * u_LightColor5_sdr.g);		"
+   "		my_color_sdr0.b += (specular_sdr  * u_LightColor5_sdr.b);		"
+ " 	} "
+   "	else{ "
+   "	} "
+   "	}	"

+ 		" 		if(u_LightFlags2_sdr.g > 0.0) {         "
+ 		" 		   	v3_lightVectorNorm_sdr	= normalize(u_LightPos6_sdr  - v_modelViewVertex_sdr);        "
+ 		" 		fLightDist_sdr		= length(u_LightPos6_sdr - v_modelViewVertex_sdr);             "
+ 		" 		fLightDist_sdr		= 310.0 - fLightDist_sdr;             "

+ 		" 		if(fLightDist_sdr > 0.0) {               "
+ 		" 		fLightDist_sdr = fLightDist_sdr * 0.0032258;             "
+ 		" 				"
+   "			tempDiffuse_sdr	= dot(vec3_surfaceNormal_sdr, v3_lightVectorNorm_sdr );"
+   "			if(tempDiffuse_sdr > 0.0){                                       "
+   "		specular_sdr			= (tempDiffuse_sdr);			 "
+   "	}                                                               "
+   "	else{                                                           "
+   "		specular_sdr = 0.0;                                         "
+   "	}                                                               "

+   "	specular_sdr = specular_sdr * fLightDist_sdr;"

+   "	my_color_sdr0.r += (specular_sdr  * u_LightColor6_sdr.r);		"
+   "		my_color_sdr0.g += (specular_sdr  * u_LightColor6_sdr.g);		"
+   "		my_color_sdr0.b += (specular_sdr  * u_LightColor6_sdr.b);		"
+ " 	} "
+   "	else{ "
+   "	} "

+   "	}	"
+ 		" 		if(u_LightFlags2_sdr.b > 0.0) {         "
+ 		" 		   	v3_lightVectorNorm_sdr	= normalize(u_LightPos7_sdr  - v_modelViewVertex_sdr);        "
+ 		" 		fLightDist_sdr		= length(u_LightPos7_sdr - v_modelViewVertex_sdr);             "
+ 		" 		fLightDist_sdr		= 310.0 - fLightDist_sdr;             "

+ 		" 		if(fLightDist_sdr > 0.0) {               "
+ 		" 		fLightDist_sdr = fLightDist_sdr * 0.0032258;             "
+ 		" 				"
+   "			tempDiffuse_sdr	= dot(vec3_surfaceNormal_sdr, v3_lightVectorNorm_sdr );"
+   "			if(tempDiffuse_sdr > 0.0){                                       "
+   "		specular_sdr			= (tempDiffuse_sdr);			 "
+   "	}                                                               "
+   "	else{                                                           "
+   "		specular_sdr = 0.0;                                         "
+   "	}                                                               "

+   "	specular_sdr = specular_sdr * fLightDist_sdr;"

+   "	my_color_sdr0.r += (specular_sdr  * u_LightColor7_sdr.r);		"
+   "		my_color_sdr0.g += (specular_sdr  * u_LightColor7_sdr.g);		"
+   "		my_color_sdr0.b += (specular_sdr  * u_LightColor7_sdr.b);		"
+ " 	} "
+   "	else{ "
+   "	} "

+   "	}	"
+ 		" 		if(u_LightFlags2_sdr.a > 0.0) {         "
+ 		" 		   	v3_lightVectorNorm_sdr	= normalize(u_LightPos8_sdr  - v_modelViewVertex_sdr);        "
+ 		" 		fLightDist_sdr		= length(u_LightPos8_sdr - v_modelViewVertex_sdr);             "
+ 		" 		fLightDist_sdr		= 310.0 - fLightDist_sdr;             "

+ 		" 		if(fLightDist_sdr > 0.0) {               "
+ 		" 		fLightDist_sdr = fLightDist_sdr * 0.0032258;             "
+ 		" 				"
+   "			tempDiffuse_sdr	= dot(vec3_surfaceNormal_sdr, v3_lightVectorNorm_sdr );"
+   "			if(tempDiffuse_sdr > 0.0){                                       "
+   "		specular_sdr			= (tempDiffuse_sdr);			 "
+   "	}                                                               "
+   "	else{                                                           "
+   "		specular_sdr = 0.0;                                         "
+   "	}                                                               "

+   "	specular_sdr = specular_sdr * fLightDist_sdr;"

+   "	my_color_sdr0.r += (specular_sdr  * u_LightColor8_sdr.r);		"
+   "		my_color_sdr0.g += (specular_sdr  * u_LightColor8_sdr.g);		"
+   "		my_color_sdr0.b += (specular_sdr  * u_LightColor8_sdr.b);		"
+ " 	} "
+   "	else{ "
+   "	} "

+   "	}	"

+ 		" 		if(u_LightFlagsMat9to18_sdr[0][0] > 0.0) {         "
+ 		" 		   	tmpColor_sdr.r	= u_Lightpos9to13Mat_sdr[0][0] ;  "
+ 		" 		   	tmpColor_sdr.g	= u_Lightpos9to13Mat_sdr[0][1] ;  "
+ 		" 		   	tmpColor_sdr.b	= u_Lightpos9to13Mat_sdr[0][2] ;  "

+ 		" 		   	v3_lightVectorNorm_sdr	= normalize(tmpColor_sdr  - v_modelViewVertex_sdr);        "
+ 		" 		fLightDist_sdr		= length(tmpColor_sdr - v_modelViewVertex_sdr);             "
+ 		" 		fLightDist_sdr		= 310.0 - fLightDist_sdr;             "

+ 		" 		if(fLightDist_sdr > 0.0) {               "
+ 		" 		fLightDist_sdr = fLightDist_sdr * 0.0032258;             "
+ 		" 				"
+   "			tempDiffuse_sdr	= dot(vec3_surfaceNormal_sdr, v3_lightVectorNorm_sdr );"
+   "			if(tempDiffuse_sdr > 0.0){                                       "
+   "		specular_sdr			= (tempDiffuse_sdr);			 "
+   "	}                                                               "
+   "	else{                                                           "
+   "		specular_sdr = 0.0;                                         "
+   "	}                                                               "

+   "	specular_sdr = specular_sdr * fLightDist_sdr;"

+   "	my_color_sdr0.r += (specular_sdr  * u_LightColor9to13Mat_sdr[0][0]);		"
+   "		my_color_sdr0.g += (specular_sdr  * u_LightColor9to13Mat_sdr[0][1]);		"
+   "		my_color_sdr0.b += (specular_sdr  * u_LightColor9to13Mat_sdr[0][2]);		"
+ " 	} "
+   "	else{ "
+   "	} "

+   "	}	"
+ 		" 		if(u_LightFlagsMat9to18_sdr[0][1] > 0.0) {         "
+ 		" 		   	tmpColor_sdr.r	= u_Lightpos9to13Mat_sdr[0][3] ;  "
+ 		" 		   	tmpColor_sdr.g	= u_Lightpos9to13Mat_sdr[1][0] ;  "
+ 		" 		   	tmpColor_sdr.b	= u_Lightpos9to13Mat_sdr[1][1] ;  "

+ 		" 		   	v3_lightVectorNorm_sdr	= normalize(tmpColor_sdr  - v_modelViewVertex_sdr);        "
+ 		" 		fLightDist_sdr		= length(tmpColor_sdr - v_modelViewVertex_sdr);             "
+ 		" 		fLightDist_sdr		= 310.0 - fLightDist_sdr;             "

+ 		" 		if(fLightDist_sdr > 0.0) {               "
+ 		" 		fLightDist_sdr = fLightDist_sdr * 0.0032258;             "
+ 		" 				"
+   "			tempDiffuse_sdr	= dot(vec3_surfaceNormal_sdr, v3_lightVectorNorm_sdr );"
+   "			if(tempDiffuse_sdr > 0.0){                                       "
+   "		specular_sdr			= (tempDiffuse_sdr);			 "
+   "	}                                                               "
+   "	else{                                                           "
+   "		specular_sdr = 0.0;                                         "
+   "	}                                                               "

+   "	specular_sdr = specular_sdr * fLightDist_sdr;"

+   "	my_color_sdr0.r += (specular_sdr  * u_LightColor9to13Mat_sdr[0][3]);		"
+   "		my_color_sdr0.g += (specular_sdr  * u_LightColor9to13Mat_sdr[1][0]);		"
+   "		my_color_sdr0.b += (specular_sdr  * u_LightColor9to13Mat_sdr[1][1]);		"
+ " 	} "
+   "	else{ "
+   "	} "

+   "	}	"
+ 		" 		if(u_LightFlagsMat9to18_sdr[0][2] > 0.0) {         "
+ 		" 		   	tmpColor_sdr.r	= u_Lightpos9to13Mat_sdr[1][2] ;  "
+ 		" 		   	tmpColor_sdr.g	= u_Lightpos9to13Mat_sdr[1][3] ;  "
+ 		" 		   	tmpColor_sdr.b	= u_Lightpos9to13Mat_sdr[2][0] ;  "

+ 		" 		   	v3_lightVectorNorm_sdr	= normalize(tmpColor_sdr  - v_modelViewVertex_sdr);        "
+ 		" 		fLightDist_sdr		= length(tmpColor_sdr - v_modelViewVertex_sdr);             "
+ 		" 		fLightDist_sdr		= 310.0 - fLightDist_sdr;             "

+ 		" 		if(fLightDist_sdr > 0.0) {               "
+ 		" 		fLightDist_sdr = fLightDist_sdr * 0.0032258;             "
+ 		" 				"
+   "			tempDiffuse_sdr	= dot(vec3_surfaceNormal_sdr, v3_lightVectorNorm_sdr );"
+   "			if(tempDiffuse_sdr > 0.0){                                       "
+   "		specular_sdr			= (tempDiffuse_sdr);			 "
+   "	}                                                               "
+   "	else{                                                           "
+   "		specular_sdr = 0.0;                                         "
+   "	}                                                               "

+   "	specular_sdr = specular_sdr * fLightDist_sdr;"

+   "	my_color_sdr0.r += (specular_sdr  * u_LightColor9to13Mat_sdr[1][2]);		"
+   "		my_color_sdr0.g += (specular_sdr  * u_LightColor9to13Mat_sdr[1][3]);		"
+   "		my_color_sdr0.b += (specular_sdr  * u_LightColor9to13Mat_sdr[2][0]);		"
+ " 	} "
+   "	else{ "
+   "	} "

+   "	}	"
+ 		" 		if(u_LightFlagsMat9to18_sdr[0][3] > 0.0) {         "
+ 		" 		   	tmpColor_sdr.r	= u_Lightpos9to13Mat_sdr[2][1] ;  "
+ 		" 		   	tmpColor_sdr.g	= u_Lightpos9to13Mat_sdr[2][2] ;  "
+ 		" 		   	tmpColor_sdr.b	= u_Lightpos9to13Mat_sdr[2][3] ;  "

+ 		" 		   	v3_lightVectorNorm_sdr	= normalize(tmpColor_sdr  - v_modelViewVertex_sdr);        "
+ 		" 		fLightDist_sdr		= length(tmpColor_sdr - v_modelViewVertex_sdr);             "
+ 		" 		fLightDist_sdr		= 310.0 - fLightDist_sdr;             "

+ 		" 		if(fLightDist_sdr > 0.0) {               "
+ 		" 		fLightDist_sdr = fLightDist_sdr * 0.0032258;             "
+ 		" 				"
+   "			tempDiffuse_sdr	= dot(vec3_surfaceNormal_sdr, v3_lightVectorNorm_sdr );"
+   "			if(tempDiffuse_sdr > 0.0){                                       "
+   "		specular_sdr			= (tempDiffuse_sdr);			 "
+   "	}                                                               "
+   "	else{                                                           "
+   "		specular_sdr = 0.0;                                         "
+   "	}                                                               "

+   "	specular_sdr = specular_sdr * fLightDist_sdr;"

+   "	my_color_sdr0.r += (specular_sdr  * u_LightColor9to13Mat_sdr[2][1]);		"
+   "		my_color_sdr0.g += (specular_sdr  * u_LightColor9to13Mat_sdr[2][2]);		"
+   "		my_color_sdr0.b += (specular_sdr  * u_LightColor9to13Mat_sdr[2][3]);		"
+ " 	} "
+   "	else{ "
+   "	} "

+   "	}	"
+ 		" 		if(u_LightFlagsMat9to18_sdr[1][0] > 0.0) {         "
+ 		" 		   	tmpColor_sdr.r	= u_Lightpos9to13Mat_sdr[3][0] ;  "
+ 		" 		   	tmpColor_sdr.g	= u_Lightpos9to13Mat_sdr[3][1] ;  "
+ 		" 		   	tmpColor_sdr.b	= u_Lightpos9to13Mat_sdr[3][2] ;  "

+ 		" 		   	v3_lightVectorNorm_sdr	= normalize(tmpColor_sdr  - v_modelViewVertex_sdr);        "
+ 		" 		fLightDist_sdr		= length(tmpColor_sdr - v_modelViewVertex_sdr);             "
+ 		" 		fLightDist_sdr		= 310.0 - fLightDist_sdr;             "

+ 		" 		if(fLightDist_sdr > 0.0) {               "
+ 		" 		fLightDist_sdr = fLightDist_sdr * 0.0032258;             "
+ 		" 				"
+   "			tempDiffuse_sdr	= dot(vec3_surfaceNormal_sdr, v3_lightVectorNorm_sdr );"
+   "			if(tempDiffuse_sdr > 0.0){                                       "
+   "		specular_sdr			= (tempDiffuse_sdr);			 "
+   "	}                                                               "
+   "	else{                                                           "
+   "		specular_sdr = 0.0;                                         "
+   "	}                                                               "

+   "	specular_sdr = specular_sdr * fLightDist_sdr;"

+   "	my_color_sdr0.r += (specular_sdr  * u_LightColor9to13Mat_sdr[3][0]);		"
+   "		my_color_sdr0.g += (specular_sdr  * u_LightColor9to13Mat_sdr[3][1]);		"
+   "		my_color_sdr0.b += (specular_sdr  * u_LightColor9to13Mat_sdr[3][2]);		"
+ " 	} "
+   "	else{ "
+   "	} "
+   "	}	"
+   " } "







+ " texture_color_sdr = my_color_sdr0;"
+ "	gl_FragColor = texture_color_sdr;     	"

+   "}									"
+   "									"
	+	"									" ;


	}
}
