/*
 * Holds mutable rendering and input state as plain fields, with starting values set by the
 * constructor. setVec4 is the only method. It writes four floats into the shared tmpVec4 object of
 * the given state, so any code holding a reference to that tmpVec4 sees the values from the latest
 * call.
 */
package mesh;

public class RenderState {
    int frameIndex;
    int pendingCount;
    int timeoutMs;
    int scrollX;
    int scrollY;
    int cursorX;
    int cursorY;
    int lastTargetId;
    int lastSourceId;
    float farDistance;
    float maxDistance;
    float minAlpha;
    int selectedIndex;
    int focusId;
    int stateFlags;
    int[] indexBuffer;
    int activeShaderId;
    int activeTextureId;
    int activeBufferId;
    float[] vertexBuffer;
    float[] matrixBuffer;
    int mode;
    int phase;
    int phaseCounter;
    int pressedCount;
    int releasedCount;
    int clickCount;
    int scaleX;
    int scaleY;
    int parentId;
    int childId;
    int rootId;
    int hoverCount;
    int dragId;
    int zoom;
    float blend;
    Vec3 velocity;
    Vec3 position;
    Vec3 tmpVecC;
    Vec3 tmpVecD;
    Vec3 tmpVecE;
    Vec3 tmpVecF;
    Vec4 tmpVec4;
    int blendMode;
    int lastEvent;
    float velocityX;
    float yaw;
    float accelX;
    float accelY;
    float offsetX;
    float offsetY;
    float viewScale;
    float opacity;
    int hitCount;
    float viewScaleY;
    float viewScaleZ;
    float rotation;
    int spin;
    float springK;
    float dampingK;
    float massK;
    float stepSize;
    float minStep;
    float friction;
    float bias;
    int stageIndex;
    int flagA;
    int flagB;
    int flagC;
    int countA;
    int countB;
    int countC;
    int countD;
    int countE;
    int stride;
    float[] floatScratch;
    int[] intScratch;
    int maxLayers;
    int layerCount;
    int passes;
    int lastIdxA;
    int lastIdxB;
    int lastIdxC;
    int dirtyFlags;

    /**
     * maxLayers, layerCount, passes, dirtyFlags, hitCount, opacity and blend are not assigned
     * here, so they keep Java's default of zero.
     */
    public RenderState() {
        this.frameIndex = 0;
        this.pendingCount = 0;
        this.timeoutMs = 120;
        this.scrollX = 0;
        this.scrollY = 0;
        this.cursorX = 0;
        this.cursorY = 0;
        // The -1 start of these fields sets them apart from every non-negative value, while the
        // counters around them start at 0.
        this.lastTargetId = -1;
        this.lastSourceId = -1;
        this.farDistance = 10000.0f;
        this.maxDistance = 1000000.0f;
        this.minAlpha = 0.0f;
        this.selectedIndex = 0;
        this.focusId = -1;
        this.stateFlags = 0;
        // Fixed lengths: 8 ints here and 16 floats in each float buffer below; nothing in this
        // class resizes them.
        this.indexBuffer = new int[8];
        this.activeShaderId = -1;
        this.activeTextureId = -1;
        this.activeBufferId = -1;
        this.vertexBuffer = new float[16];
        this.matrixBuffer = new float[16];
        this.mode = 0;
        this.phase = 0;
        this.phaseCounter = 0;
        this.pressedCount = 0;
        this.releasedCount = 0;
        this.clickCount = 0;
        this.scaleX = 1;
        this.scaleY = 1;
        this.parentId = -1;
        this.childId = -1;
        this.rootId = -1;
        this.hoverCount = 0;
        this.dragId = -1;
        this.zoom = 1;
        // Each Vec3 and the Vec4 are allocated once per state, so callers can fill them without
        // allocating; setVec4 depends on tmpVec4 being non-null.
        this.velocity = new Vec3();
        this.position = new Vec3();
        this.tmpVecC = new Vec3();
        this.tmpVecD = new Vec3();
        this.tmpVecE = new Vec3();
        this.tmpVecF = new Vec3();
        this.tmpVec4 = new Vec4();
        this.blendMode = 1;
        this.lastEvent = 0;
        this.velocityX = 0.0f;
        this.yaw = 0.0f;
        this.accelX = 0.0f;
        this.accelY = 0.0f;
        this.offsetX = 0.0f;
        this.offsetY = 0.0f;
        this.viewScale = 1.0f;
        this.viewScaleY = 1.0f;
        this.viewScaleZ = 1.0f;
        this.rotation = 0.0f;
        this.spin = 0;
        this.springK = 2.0f;
        this.dampingK = 4.0f;
        this.massK = 7.0f;
        this.stepSize = 0.1f;
        this.minStep = 0.1f;
        this.friction = 0.8f;
        this.bias = 0.0f;
        this.stageIndex = 0;
        this.flagA = 0;
        this.flagB = 0;
        this.flagC = 0;
        this.countA = 0;
        this.countB = 0;
        this.countC = 0;
        this.countD = 0;
        this.countE = 0;
        this.stride = 4;
        // Both scratch arrays take their length from Actor.defaultCount as it stands when this
        // constructor runs, so a later change to that count does not resize arrays that already
        // exist.
        this.floatScratch = new float[Actor.defaultCount];
        this.intScratch = new int[Actor.defaultCount];
        this.lastIdxA = -1;
        this.lastIdxB = -1;
        this.lastIdxC = -1;
    }

    /**
     * Static, taking the state as an argument; renderState must be non-null and its tmpVec4 must
     * be non-null, which the constructor provides by allocating it.
     */
    public static void setVec4(final RenderState renderState, final float x, final float y, final float z, final float w) {
        final Vec4 tmpVec4 = renderState.tmpVec4;
        tmpVec4.x = x;
        tmpVec4.y = y;
        tmpVec4.z = z;
        tmpVec4.w = w;
    }
}
