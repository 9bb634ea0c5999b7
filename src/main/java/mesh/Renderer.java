package mesh;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.BufferUtils;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

/**
 * Compiles and links the ShaderSources programs and draws vertex arrays with the colour and
 * texture programs.
 */
public class Renderer {
    GL20 gl;
    int colorProgram;
    int textureProgram;
    /**
     * The fog-light vertex source linked with each of the four lit fragment sources.
     */
    int[] litPrograms = new int[4];
    int colorMvp;
    int colorPosition;
    int colorColor;
    int textureMvp;
    int texturePosition;
    int textureCoord;
    int textureColor;
    int textureSampler;
    private IntBuffer status = BufferUtils.newIntBuffer(1);
    /**
     * A unit square in x and y, two triangles of x, y, z, u, v.
     */
    FloatBuffer quad = BufferUtils.newFloatBuffer(6 * 5);
    private Matrix4 model = new Matrix4();

    public Renderer() {
        for (int k : new int[] {0, 1, 2, 0, 2, 3}) {
            float u = k == 1 || k == 2 ? 1 : 0;
            float v = k >= 2 ? 1 : 0;
            quad.put(u).put(v).put(0).put(u).put(v);
        }
    }

    public void init() {
        gl = Gdx.gl20;
        ShaderSources sources = new ShaderSources();
        colorProgram = link(sources.vertexColorShader, sources.fragmentColorShader);
        textureProgram = link(sources.vertexTextureShader, sources.fragmentTextureShader);
        litPrograms[0] = link(sources.vertexFogLightShader, sources.fragmentFogLightShader);
        litPrograms[1] = link(sources.vertexFogLightShader, sources.fragmentFogDiffuseShader);
        litPrograms[2] = link(sources.vertexFogLightShader, sources.fragmentMultiTextureShader);
        litPrograms[3] = link(sources.vertexFogLightShader, sources.fragmentEightLightShader);
        colorMvp = gl.glGetUniformLocation(colorProgram, "u_MVPMatrix_sdr");
        colorPosition = gl.glGetAttribLocation(colorProgram, "a_Position_sdr");
        colorColor = gl.glGetAttribLocation(colorProgram, "a_Color_sdr");
        textureMvp = gl.glGetUniformLocation(textureProgram, "u_MVPMatrix_sdr");
        texturePosition = gl.glGetAttribLocation(textureProgram, "a_Position_sdr");
        textureCoord = gl.glGetAttribLocation(textureProgram, "a_TexCoordinate_sdr");
        textureColor = gl.glGetUniformLocation(textureProgram, "u_objColor_sdr");
        textureSampler = gl.glGetUniformLocation(textureProgram, "u_sampler0");
    }

    private int link(String vertexSource, String fragmentSource) {
        int program = gl.glCreateProgram();
        gl.glAttachShader(program, compile(GL20.GL_VERTEX_SHADER, vertexSource));
        gl.glAttachShader(program, compile(GL20.GL_FRAGMENT_SHADER, fragmentSource));
        gl.glLinkProgram(program);
        gl.glGetProgramiv(program, GL20.GL_LINK_STATUS, status);
        if (status.get(0) == 0) {
            throw new IllegalStateException("shader link failed: " + gl.glGetProgramInfoLog(program));
        }
        return program;
    }

    private int compile(int type, String source) {
        int shader = gl.glCreateShader(type);
        // Desktop GL accepts the sources' bare precision line only in a GLSL ES 1.00 shader.
        gl.glShaderSource(shader, "#version 100\n" + source);
        gl.glCompileShader(shader);
        gl.glGetShaderiv(shader, GL20.GL_COMPILE_STATUS, status);
        if (status.get(0) == 0) {
            throw new IllegalStateException("shader compile failed: " + gl.glGetShaderInfoLog(shader));
        }
        return shader;
    }

    /**
     * Draws count vertices of x, y, z, u, v with the texture program, the texture in slot and the
     * tint r, g, b, a.
     */
    void drawTextured(int slot, float[] mvp, FloatBuffer vertices, int count, float r, float g, float b, float a) {
        gl.glUseProgram(textureProgram);
        gl.glUniformMatrix4fv(textureMvp, 1, false, mvp, 0);
        gl.glUniform4f(textureColor, r, g, b, a);
        gl.glUniform1i(textureSampler, 0);
        gl.glActiveTexture(GL20.GL_TEXTURE0);
        TextureCache.bindTexture(slot);
        gl.glBindBuffer(GL20.GL_ARRAY_BUFFER, 0);
        vertices.position(0);
        gl.glVertexAttribPointer(texturePosition, 3, GL20.GL_FLOAT, false, 20, vertices);
        vertices.position(3);
        gl.glVertexAttribPointer(textureCoord, 2, GL20.GL_FLOAT, false, 20, vertices);
        gl.glEnableVertexAttribArray(texturePosition);
        gl.glEnableVertexAttribArray(textureCoord);
        gl.glDrawArrays(GL20.GL_TRIANGLES, 0, count);
        gl.glDisableVertexAttribArray(texturePosition);
        gl.glDisableVertexAttribArray(textureCoord);
    }

    /**
     * Draws the texture in slot over the rectangle at (x, y), w by h, in the space of screen.
     */
    void drawRect(Matrix4 screen, int slot, float x, float y, float w, float h, float r, float g, float b) {
        model.set(screen).translate(x, y, 0.0f).scale(w, h, 1.0f);
        drawTextured(slot, model.val, quad, 6, r, g, b, 1.0f);
    }
}
