/*
 * Keeps the camera, frame timing and per-slot input state as static fields and advances them once
 * per frame. setGlState must run before create, because create and resize issue GL calls through
 * the stored GL20. resize rebuilds the projection. updateFrame paces frames, rebuilds the camera
 * matrices with the eye on a circle around the target, then runs updateTick. Methods such as
 * startForce, turnRight, arm and markSlot only set per-slot flags, and updateTick turns those
 * flags into heading, height and force changes, so the flag arrays are the state that input and
 * the frame loop share.
 */
package mesh;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public class GameState2 {
    /**
     * Ground-plane position of the eye: updateMatrices uses posX as world x and posY as world z,
     * with lift as the height.
     */
    public static float posX;
    public static float posY = -1.0f;
    public static float targetX;
    public static float targetY;
    public static float targetZ;
    public static float aspectRatio;
    public static float deltaX;
    public static float deltaY;
    static long frameTime;
    static long frameDuration;
    /**
     * Distance from (targetX, targetZ) at which resetPosition, boostForward and boostBackward
     * place the eye; applyForceForward and applyForceBackward also scale their forces by it.
     */
    static float orbitRadius = 42.2f;
    static float baseDistance = 0.76f;
    public static float lift;
    /**
     * Angle in radians of the eye around the target, so that posX = targetX + r·cos(heading) and
     * posY = targetZ + r·sin(heading).
     */
    public static float heading;
    static float savedMinX;
    static float savedMinY;
    static float savedMaxX;
    static float savedMaxY;
    private static float upX;
    private static float upY = 1.0f;
    private static float upZ;
    /**
     * Sum of the tangential forces added by applyForceForward and applyForceBackward; setAccum
     * overwrites it and dampShake decays it.
     */
    private static float accumX;
    private static float accumY;
    public static float stepSize = 0.245f;
    public static float speed;
    public static float scale = 1.0f;
    private static GL20 glState;
    static int frameIndex;
    private static long now;
    private static long lastTime;
    private static float velocityX;
    private static float velocityY;
    /**
     * Height limit checked by isBelowThreshold, so nudgeUp raises lift only while lift - stepSize
     * < 32.
     */
    private static float threshold = 32.0f;
    /**
     * Counts down frames in updateFrame; Viewport.frameCount advances only after it reaches 0.
     * create sets it to 5 and resize sets it to 12.
     */
    public static int stepsLeft = 5;
    static float offset = 4.0f;
    static Matrix4 worldMatrix = new Matrix4();
    static Matrix4 tempMatrix = new Matrix4();
    static Matrix4 viewMatrix = new Matrix4();
    static Matrix4 orientMatrix = new Matrix4();
    static Matrix4 normalMatrix = new Matrix4();
    static Matrix4 rotMatrix = new Matrix4();
    private static float clearR = 0.0007843137f;
    private static float clearG = 0.0005882353f;
    private static float clearB;
    private static float tiltX = 0.0f;
    private static float tiltY = 0.0f;
    private static float tiltZ = 0.0f;
    private static float clearAlpha = 1.0f;
    public static int hitCount = 0;
    public static int pauseCount = 0;
    public static int stateFlag = 0;
    public static Renderer renderer = null;
    public static World game = null;
    public static MenuScreen menu = null;
    public static int tick = 0;

    private static float[] colorBuffer = new float[4];

    public static float widthDelta = 0.0f;
    public static float heightDelta = 0.0f;
    public static float scaleFactor = 1.0f;

    static float viewWidth = 800.0f;
    static float viewHeight = 480.0f;

    static Matrix4 projectionMatrix = new Matrix4();
    static Matrix4 projectionTemp = new Matrix4();
    static Matrix4 lookAtMatrix = new Matrix4();
    static Matrix4 tmpMatrix = new Matrix4();
    static Matrix4 tmpMatrix2 = new Matrix4();
    static Matrix4 combinedMatrix = new Matrix4();

    static Vector3 eyePos = new Vector3();
    static Vector3 targetPos = new Vector3();
    static Vector3 upVec = new Vector3();

    static float[] matrixBuffer = new float[16];
    static float[] vectorBuffer = new float[4];

    static Matrix4 viewInv = new Matrix4();
    static Matrix4 modelInv = new Matrix4();

    public static float shake = 0.0f;
    public static int phase = 7;

    public static float turnRate = 0.06f;
    public static float maxSpeed = 0.7f;
    public static float drag = 0.2f;
    public static float gravityScale = 1.0f;
    public static float bounce = 0.1f;
    public static float dampening = 0.5f;
    public static float wallPenalty = 0.1f;
    public static float boost = 1.3f;
    public static float speedMultiplier = 1.0f;
    public static float brakeRate = 0.1f;
    public static float minSpeed = 0.6f;
    public static float glide = 0.1f;
    public static float pitchLimit = -0.25f;
    public static float turnLimit = 0.55f;

    static int startFlag = 0;
    static int pauseFlag = 0;
    static int resetFlag = 0;
    public static int shieldTimer = 0;
    public static int bonusTimer = 0;
    public static int boostFrames = 0;
    /**
     * Each input array has one entry per slot (12 slots), and updateTick checks them every tick; a
     * flag keeps its effect on every tick until a reset method or another setter clears it.
     */
    public static int[] turnRightFlags = new int[12];
    public static int[] turnLeftFlags = new int[12];
    public static int[] rightPressed = new int[12];
    public static int[] leftPressed = new int[12];
    public static int[] fireFlags = new int[12];
    public static int[] brakeFlags = new int[12];
    static float[] forceX = new float[12];
    static float[] forceY = new float[12];
    public static int bestScore = 0;

    public static int level = 0;

    public static float trailX = 0.0f;

    public static float trailY = 0.0f;
    static float throttle = 1.0f;
    private static float thrust = 1.0f;
    /**
     * Kept within ±5 × recoilStep (±0.25 with the default step) by applyRecoil, and pulled back
     * toward zero by settleRecoil.
     */
    public static float recoil = 0.0f;
    public static float recoilStep = 0.05f;
    public static float timeScale = 1.0f;
    static int logCounter = 10;
    private static float maxDistance = 1100.0f;
    /**
     * Passed to setFrustum as the near-plane distance, while getDistance (1100) gives the far
     * plane.
     */
    static float fov = 3.5f;
    static int resizeFlag = 0;

    static float screenWidthRef = 800.0f;
    static float screenHeightRef = 480.0f;

    private static Matrix4 scratchA = new Matrix4();
    private static Matrix4 scratchB = new Matrix4();

    public static float getVelocityX() {
        return velocityX;
    }

    public static float getVelocityY() {
        return velocityY;
    }

    /**
     * Cycles frameIndex through 0..8, wrapping from 8 back to 0.
     */
    public static void advanceFrame() {
        ++frameIndex;
        if (frameIndex >= 9) {
            frameIndex = 0;
        }
    }

    /**
     * Adds delta, then clamps the result to ±5 × recoilStep; with recoilStep 0.05, recoil 0.24
     * plus 0.05 ends at 0.25.
     */
    private static void applyRecoil(float delta) {
        recoil += delta;
        if (recoil > 0.0f) {
            if (recoil > recoilStep * 5.0f) {
                recoil = recoilStep * 5.0f;
            }
        } else if (recoil < 0.0f && recoil < -(recoilStep * 5.0f)) {
            recoil = -(recoilStep * 5.0f);
        }
    }

    /**
     * Starts the target at (0, 0.76, 0) and the eye at height 4.76. With posX 0 and posY -1,
     * atan2(1, 0) + π gives heading 3π/2, so the eye lands at about (0, -42.2), directly behind
     * the target on the circle.
     */
    static void resetPosition() {
        targetX = 0.0f;
        targetY = GameState2.baseDistance;
        targetZ = 0.0f;
        posX = 0.0f;
        lift = GameState2.baseDistance + GameState2.offset;
        posY = -1.0f;
        heading = (float) Math.atan2(GameState2.targetZ - GameState2.posY, GameState2.posX - GameState2.targetX) + MathUtils.PI;
        posX = GameState2.targetX + (float) (GameState2.orbitRadius * Math.cos(GameState2.heading));
        posY = GameState2.targetZ + (float) (GameState2.orbitRadius * Math.sin(heading));
    }

    /**
     * Writes an OpenGL-style perspective frustum into m.val in column-major order.
     * updateProjection passes left = aspect and right = -aspect, so at 800×480 (aspect ≈ 1.667,
     * near 3.5) M[0] = 7 / -3.333 = -2.1 and M[5] = 3.5. With far 1100, M[10] ≈ -1.0064 and M[14]
     * ≈ -7.02.
     */
    public static void setFrustum(float left, float right, float bottom, float top, float near, float far, Matrix4 m) {
        float[] M = m.val;
        M[0] = 2.0f * near / (right - left);
        M[1] = 0.0f;
        M[2] = 0.0f;
        M[3] = 0.0f;
        M[4] = 0.0f;
        M[5] = 2.0f * near / (top - bottom);
        M[6] = 0.0f;
        M[7] = 0.0f;
        M[8] = (right + left) / (right - left);
        M[9] = (top + bottom) / (top - bottom);
        M[10] = -(far + near) / (far - near);
        M[11] = -1.0f;
        M[12] = 0.0f;
        M[13] = 0.0f;
        M[14] = -2.0f * far * near / (far - near);
        M[15] = 0.0f;
    }

    /**
     * Copies the 16 column-major values; dst needs at least 16 entries.
     */
    public static void copyMatrixToArray(Matrix4 src, float[] dst) {
        float[] M = src.val;
        dst[0] = M[0];
        dst[1] = M[1];
        dst[2] = M[2];
        dst[3] = M[3];
        dst[4] = M[4];
        dst[5] = M[5];
        dst[6] = M[6];
        dst[7] = M[7];
        dst[8] = M[8];
        dst[9] = M[9];
        dst[10] = M[10];
        dst[11] = M[11];
        dst[12] = M[12];
        dst[13] = M[13];
        dst[14] = M[14];
        dst[15] = M[15];
    }

    /**
     * Column-major matrix times column vector: each output row i sums m[i + 4k]·v[k]. The four
     * results go to out[offset..offset+3].
     */
    public static void multiplyVec4IntoArray(float[] out, int offset, float[] m, float[] v) {
        out[offset] = m[0] * v[0] + m[4] * v[1] + m[8] * v[2] + m[12] * v[3];
        out[offset + 1] = m[1] * v[0] + m[5] * v[1] + m[9] * v[2] + m[13] * v[3];
        out[offset + 2] = m[2] * v[0] + m[6] * v[1] + m[10] * v[2] + m[14] * v[3];
        out[offset + 3] = m[3] * v[0] + m[7] * v[1] + m[11] * v[2] + m[15] * v[3];
    }

    public static void transformVec(float[] out, Matrix4 m, float[] v) {
        float[] M = m.val;
        out[0] = M[0] * v[0] + M[4] * v[1] + M[8] * v[2] + M[12] * v[3];
        out[1] = M[1] * v[0] + M[5] * v[1] + M[9] * v[2] + M[13] * v[3];
        out[2] = M[2] * v[0] + M[6] * v[1] + M[10] * v[2] + M[14] * v[3];
        out[3] = M[3] * v[0] + M[7] * v[1] + M[11] * v[2] + M[15] * v[3];
    }

    public static void multiplyVec4Arrays(float[] out, float[] m, float[] v) {
        out[0] = m[0] * v[0] + m[4] * v[1] + m[8] * v[2] + m[12] * v[3];
        out[1] = m[1] * v[0] + m[5] * v[1] + m[9] * v[2] + m[13] * v[3];
        out[2] = m[2] * v[0] + m[6] * v[1] + m[10] * v[2] + m[14] * v[3];
        out[3] = m[3] * v[0] + m[7] * v[1] + m[11] * v[2] + m[15] * v[3];
    }

    /**
     * Scales the first three columns in place, which equals m × diag(sx, sy, sz, 1); the
     * translation column M[12..15] is left as it was.
     */
    public static void scaleMatrix(Matrix4 m, float sx, float sy, float sz) {
        float[] M = m.val;
        M[0] *= sx;
        M[1] *= sx;
        M[2] *= sx;
        M[3] *= sx;
        M[4] *= sy;
        M[5] *= sy;
        M[6] *= sy;
        M[7] *= sy;
        M[8] *= sz;
        M[9] *= sz;
        M[10] *= sz;
        M[11] *= sz;
    }

    /**
     * Runs one frame: clear color, frame pacing, camera matrices, then simulation. Because
     * updateMatrices runs before updateTick, this frame's matrices use the positions left by the
     * previous tick.
     */
    public static void updateFrame() {
        glState.glClearColor(clearR, clearG, clearB, clearAlpha);
        long currentTime;
        // Wait until at least 32.3 ms have passed since the last frame
        do {
            now = currentTime = GameState2.now();
            frameTime = currentTime - lastTime;
        } while (!(frameTime >= 32.3f));
        // timeScale is only recomputed in timing mode 1; otherwise it keeps its last value. For
        // example, a 64 ms frame gives 64 / 32.3 ≈ 1.98, and anything over 96.9 ms is capped at 3.
        if (game.timingMode == 1) {
            timeScale = (float) frameTime / 32.3f;
        }
        if (timeScale > 3.0f) {
            timeScale = 3.0f;
        }
        lastTime = now;
        if (stepsLeft > 0) {
            --stepsLeft;
        }
        else {
            // Counted only once the countdown set by create or resize has run out.
            Viewport.frameCount++;
        }
        GameState2.updateMatrices();
        // matrixBuffer receives viewMatrix in column-major order for code that needs a plain float
        // array.
        GameState2.copyMatrixToArray(viewMatrix, matrixBuffer);
        updateTick();
        // Turn flags of slot 11 last a single frame, unlike the other slots, which stay set until
        // cleared.
        turnLeftFlags[11] = 0;
        turnRightFlags[11] = 0;
    }

    public static void resize(int width, int height) {
        // Set before the size check, so even a zero-sized resize delays frame counting by 12
        // frames.
        stepsLeft = 12;
        if (width == 0 || height == 0) return;
        resizeFlag = 1;
        // These record the Viewport values from before this resize; setScreenWidth and
        // setScreenHeight are what change the Viewport screen size.
        savedMinX = Viewport.screenWidth;
        savedMinY = Viewport.baseWidth;
        savedMaxX = Viewport.screenHeight;
        savedMaxY = Viewport.baseHeight;
        viewWidth = width;
        viewHeight = height;
        // scaleFactor is only updated when the screen is wider than the base width; otherwise it
        // keeps its previous value.
        if (Viewport.screenWidth > Viewport.baseWidth) {
            widthDelta = (float) (Viewport.screenWidth - Viewport.baseWidth);
            scaleFactor = (float) Viewport.baseWidth / (float) Viewport.screenWidth;
        } else {
            widthDelta = 0.0f;
        }
        if (Viewport.screenHeight > Viewport.baseHeight) {
            heightDelta = (float) (Viewport.screenHeight - Viewport.baseHeight);
        } else {
            heightDelta = 0.0f;
        }
        // The projection must exist before updateMatrices means anything, because projectionTemp
        // starts as a new Matrix4 until updateProjection fills it.
        GameState2.updateProjection(width, height);
        glState.glEnable(GL20.GL_DEPTH_TEST);
        glState.glDepthFunc(GL20.GL_LEQUAL);
        glState.glDepthMask(true);
    }

    /**
     * The first call (while game is null) resets the camera and builds the renderer, world and
     * menu. Every call resets lastTime and now, so the next updateFrame measures its wait from
     * this point.
     */
    public static void create() {
        if (game == null) {
            GameState2.resetPosition();
            stepsLeft = 5;
            TickCounter.count = 0;
            glState.glClearColor(clearR, clearG, clearB, clearAlpha);
            if (renderer == null) {
                renderer = new Renderer();
            }
            renderer.init();
            game = new World(glState);
            if (menu == null) {
                menu = new MenuScreen();
            }
            shake = 0.0f;
            phase = 0;
        }
        long currentTime = GameState2.now();
        lastTime = currentTime;
        now = currentTime;
    }

    /**
     * Clears every flag and force of one slot; it also zeroes the shared boostFrames, which stops
     * a boost for all slots.
     */
    public static void resetSlot(int slot) {
        boostFrames = 0;
        turnLeftFlags[slot] = 0;
        turnRightFlags[slot] = 0;
        rightPressed[slot] = 0;
        leftPressed[slot] = 0;
        fireFlags[slot] = 0;
        brakeFlags[slot] = 0;
        forceX[slot] = 0.0f;
        forceY[slot] = 0.0f;
    }

    /**
     * Leaves fireFlags and brakeFlags set, so ongoing height changes continue.
     */
    public static void resetSlotPartial(int slot) {
        turnLeftFlags[slot] = 0;
        turnRightFlags[slot] = 0;
        rightPressed[slot] = 0;
        leftPressed[slot] = 0;
        forceX[slot] = 0.0f;
        forceY[slot] = 0.0f;
    }

    public static void resetSlotAux(int slot) {
        fireFlags[slot] = 0;
        brakeFlags[slot] = 0;
    }

    /**
     * Limits the squared velocity to about 0.02 (speed ≈ 0.141) by repeated 0.95 scaling. For
     * example, (0.3, 0) has a square of 0.09 and needs 15 passes, ending near 0.139; anything
     * already under the limit is left unchanged.
     */
    private static void dampVelocity() {
        float speed = GameState2.velocityX * GameState2.velocityX + GameState2.velocityY * GameState2.velocityY;
        if (speed < 0.020000001f) return;
        do {
            GameState2.velocityX *= 0.95f;
            GameState2.velocityY *= 0.95f;
        } while (GameState2.velocityX * GameState2.velocityX + GameState2.velocityY * GameState2.velocityY > 0.020000001f);
    }

    public static void requestStart() {
        startFlag = 1;
        resetFlag = 1;
    }

    static void markSlot(int slot) {
        brakeFlags[slot] = 1;
    }

    /**
     * Marks the slot for applyForceBackward's opposite, applyForceForward, through leftPressed.
     * Each call lowers steerAngle by 5 only while it is above -10, so starting from 0 it stops at
     * -10.
     */
    static void turnRight(int slot) {
        leftPressed[slot] = 1;
        rightPressed[slot] = 0;
        if (GameState2.game.steerAngle > -10.0f) {
            GameState2.game.steerAngle -= 5.0f;
        }
    }

    /**
     * Mirror of turnRight: sets rightPressed (applyForceBackward) and raises steerAngle by 5 while
     * it is below 10.
     */
    static void turnLeft(int slot) {
        rightPressed[slot] = 1;
        leftPressed[slot] = 0;
        if (GameState2.game.steerAngle < 10.0f) {
            GameState2.game.steerAngle += 5.0f;
        }
    }

    /**
     * The throttle stored here sizes the heading step in boostForward on every tick the flag stays
     * set.
     */
    static void startForce(int slot, float value) {
        throttle = value;
        turnLeftFlags[slot] = 1;
        turnRightFlags[slot] = 0;
    }

    static void startTurn(int slot, float value) {
        throttle = value;
        turnRightFlags[slot] = 1;
        turnLeftFlags[slot] = 0;
    }

    static void arm(int slot) {
        fireFlags[slot] = 1;
    }

    /**
     * Sets velocity to point from the target toward the eye, scaled by deltaX and timeScale; this
     * replaces the current velocity rather than adding to it.
     */
    public static void updateVelocity(float deltaX) {
        float dX = GameState2.targetX - posX;
        float dZ = GameState2.targetZ - posY;
        velocityX = -(dX * deltaX) * GameState2.timeScale;
        velocityY = -(dZ * deltaX) * GameState2.timeScale;
    }

    public static void setMatrixFromArray(Matrix4 dst, float[] src) {
        float[] M = dst.val;
        M[0] = src[0];
        M[1] = src[1];
        M[2] = src[2];
        M[3] = src[3];
        M[4] = src[4];
        M[5] = src[5];
        M[6] = src[6];
        M[7] = src[7];
        M[8] = src[8];
        M[9] = src[9];
        M[10] = src[10];
        M[11] = src[11];
        M[12] = src[12];
        M[13] = src[13];
        M[14] = src[14];
        M[15] = src[15];
    }

    public static void setGlState(GL20 gl) {
        glState = gl;
    }

    /**
     * Lowers the eye, target and player together by stepSize while the player stays above -2 after
     * the step, and pushes recoil down by one recoilStep.
     */
    private static void stepBack() {
        if (isPastBoundary() == 1) {
            lift -= stepSize;
            targetY -= stepSize;
            game.player.position.y -= stepSize;
            GameState2.applyRecoil(-recoilStep);
        }
    }

    public static void setAccum(float x, float y) {
        accumX = x;
        accumY = y;
    }

    /**
     * Pushes velocity away from the target in proportion to the eye–target offset and speed.
     * dampVelocity then caps the result.
     */
    public static void updateMotion() {
        deltaX = targetX - posX;
        deltaY = targetZ - posY;
        velocityX -= deltaX * (speed * 0.0055f);
        velocityY -= deltaY * (speed * 0.0055f);
        dampVelocity();
    }

    public static void setThrust(float value) {
        thrust = value;
    }

    /**
     * steerAngle is clamped at -20, but steerTarget is not. The heading step is 0.4 × throttle
     * capped at 0.1, so throttle 1 turns 0.1 rad per tick and throttle 0.2 turns 0.08. The eye is
     * then placed back on the circle at the new heading.
     */
    static void boostForward(int slot) {
        turnLeftFlags[slot] = 1;
        game.steerAngle = -20.0f * throttle;
        if (game.steerAngle < -20.0f) {
            game.steerAngle = -20.0f;
        }
        game.steerTarget = -20.0f * throttle;
        float delta = 0.4f * throttle;
        heading += (delta > 0.1f) ? 0.1f : delta;
        double cosVal = Math.cos(heading);
        double sinVal = Math.sin(heading);
        posX = targetX + (float) (orbitRadius * cosVal);
        posY = targetZ + (float) (orbitRadius * sinVal);
    }

    /**
     * Stores the float height and truncates it into Viewport.screenHeight, so 480.9 becomes 480.
     */
    static void setScreenHeight(float h) {
        screenHeightRef = h;
        Viewport.screenHeight = (int) h;
    }

    /**
     * Mirror of boostForward with a steerAngle of 60 × throttle capped at +20 (throttle 0.25 gives
     * 15). The heading decreases by up to 0.1 rad per tick.
     */
    static void boostBackward(int slot) {
        turnRightFlags[slot] = 1;
        game.steerAngle = 60.0f * throttle;
        if (game.steerAngle > 20.0f) {
            game.steerAngle = 20.0f;
        }
        game.steerTarget = 60.0f * throttle;
        float delta = 0.4f * throttle;
        heading -= (delta > 0.1f) ? 0.1f : delta;
        double cosVal = Math.cos(heading);
        double sinVal = Math.sin(heading);
        posX = targetX + (float) (orbitRadius * cosVal);
        posY = targetZ + (float) (orbitRadius * sinVal);
    }

    static void setScreenWidth(float w) {
        screenWidthRef = w;
        Viewport.screenWidth = (int) w;
    }

    /**
     * Raises the eye, target and player by stepSize while isBelowThreshold holds, and adds one
     * recoilStep of recoil.
     */
    public static void nudgeUp() {
        if (GameState2.isBelowThreshold() == 1) {
            lift += stepSize;
            targetY += stepSize;
            game.player.position.y += stepSize;
            GameState2.applyRecoil(recoilStep);
        }
    }

    /**
     * Builds the camera from eye (posX, lift, posY) looking at (targetX, targetY, targetZ). It
     * multiplies by projectionTemp to fill projectionMatrix, viewMatrix, orientMatrix and the
     * inverse viewInv. It then builds modelInv from a fixed look-at.
     */
    public static void updateMatrices() {
        eyePos.set(posX, lift, posY);
        targetPos.set(targetX, targetY, targetZ);
        upVec.set(upX, upY, upZ);
        lookAtMatrix.setToLookAt(eyePos, targetPos, upVec);
        projectionMatrix.set(projectionTemp);
        projectionMatrix.mul(lookAtMatrix);
        // eyePos, targetPos and upVec are reused as scratch from here on, so after this method
        // they hold the fixed values, not the camera vectors.
        eyePos.set(0.0f, 0.0f, 1.0f);
        // With angle 0 the rotation is identity, so viewMatrix and the matrix inverted into
        // viewInv both equal projectionMatrix.
        tmpMatrix.setToRotation(eyePos, 0.0f);
        viewMatrix.set(projectionMatrix);
        viewMatrix.mul(tmpMatrix);
        eyePos.set(0.0f, 1.0f, 0.0f);
        tmpMatrix.setToRotation(eyePos, 0.0f);
        viewInv.set(projectionMatrix);
        viewInv.mul(tmpMatrix);
        viewInv.inv();
        GameState2.orientMatrix.set(projectionMatrix);
        // modelInv is the inverse of projection × a camera at (0, 0, -5) looking at the origin,
        // independent of the game camera.
        eyePos.set(0.0f, 0.0f, -5.0f);
        targetPos.set(0.0f, 0.0f, 0.0f);
        upVec.set(0.0f, 1.0f, 0.0f);
        lookAtMatrix.setToLookAt(eyePos, targetPos, upVec);
        modelInv.set(projectionTemp);
        modelInv.mul(lookAtMatrix);
        modelInv.inv();
    }

    /**
     * Force tangent to the orbit circle, (-sin, cos) × 42.2 × 0.0015 × thrust × timeScale. That is
     * about 0.063 long at unit thrust and timeScale, and it is stored per slot and added to
     * accumX/accumY.
     */
    static void applyForceForward(int slot) {
        forceX[slot] = (float) (-(orbitRadius * Math.sin(heading) * 0.0015f * thrust * timeScale));
        forceY[slot] = (float) (orbitRadius * Math.cos(heading) * 0.0015f * thrust * timeScale);
        accumX += forceX[slot];
        accumY += forceY[slot];
    }

    public static void setVelocityX(float value) {
        velocityX = value;
    }

    static void applyForceBackward(int slot) {
        forceX[slot] = (float) (orbitRadius * Math.sin(heading) * 0.0015f * thrust * timeScale);
        forceY[slot] = (float) (-(orbitRadius * Math.cos(heading) * 0.0015f * thrust * timeScale));
        accumX += forceX[slot];
        accumY += forceY[slot];
    }

    public static void setVelocityY(float value) {
        velocityY = value;
    }

    /**
     * Returns 1 while one more stepBack would leave the player above y = -2.
     */
    public static int isPastBoundary() {
        return (game.player.position.y - stepSize > -2.0f) ? 1 : 0;
    }

    /**
     * Decays the accumulated force by 4% per call and snaps it to zero once its length drops to
     * 0.01 or below.
     */
    static void dampShake() {
        if (accumX * accumX + accumY * accumY > 1.0E-4f) {
            accumX *= 0.96f;
            accumY *= 0.96f;
        } else {
            accumX = 0.0f;
            accumY = 0.0f;
        }
    }

    public static int isBelowThreshold() {
        return (lift - stepSize < threshold) ? 1 : 0;
    }

    /**
     * Speed rises by 0.4 per tick while boostFrames lasts, then falls by 0.3 unless shieldTimer is
     * 1, and is capped at 23. Speed can end below zero (0.2 becomes -0.1), after which it neither
     * decays further nor drives updateMotion.
     */
    public static void updateTick() {
        if (boostFrames > 0) {
            speed += 0.4f;
            --boostFrames;
        } else if (speed > 0.0f && shieldTimer != 1) {
            speed -= 0.3f;
        }
        if (speed > 23.0f) {
            speed = 23.0f;
        }
        if (speed > 0.0f) {
            GameState2.updateMotion();
        }
        // Input flags take effect only while the world reports running; otherwise they stay set
        // and act once running resumes.
        if (game.state.running == 1) {
            for (int slot = 0; slot < 12; ++slot) {
                if (turnLeftFlags[slot] > 0) {
                    boostForward(slot);
                }
                if (turnRightFlags[slot] > 0) {
                    boostBackward(slot);
                }
                if (leftPressed[slot] > 0) {
                    applyForceForward(slot);
                }
                if (rightPressed[slot] > 0) {
                    applyForceBackward(slot);
                }
                if (fireFlags[slot] == 1) {
                    nudgeUp();
                }
                if (brakeFlags[slot] == 1) {
                    stepBack();
                }
            }
            settleRecoil();
        }
    }

    public static void updateProjection(int width, int height) {
        aspectRatio = (float) width / (float) height;
        GameState2.setFrustum(aspectRatio * 1.0f, -aspectRatio * 1.0f, -1.0f, 1.0f, GameState2.getFov(), GameState2.getDistance(), projectionTemp);
    }

    /**
     * Leaves recoil alone while any slot still holds a fire or brake flag. Otherwise it moves
     * recoil half a step toward zero per call: 0.2 drops by 0.025 to 0.175, and any magnitude
     * under 0.025 snaps to 0.
     */
    private static void settleRecoil() {
        for (int i = 0; i < 12; ++i) {
            if (fireFlags[i] == 1 || brakeFlags[i] == 1) return;
        }
        float absRecoil = recoil > 0.0f ? recoil : -recoil;
        if (absRecoil < recoilStep / 2.0f) {
            recoil = 0.0f;
            return;
        }
        if (recoil >= recoilStep / 2.0f) {
            recoil -= recoilStep / 2.0f;
        } else if (recoil <= recoilStep / 2.0f) {
            recoil += recoilStep / 2.0f;
        }
    }

    public static int getFrameIndex() {
        return frameIndex;
    }

    public static float getDistance() {
        return GameState2.getMaxDistance();
    }

    public static float getMaxDistance() {
        return maxDistance;
    }

    /**
     * Samples frameTime into frameDuration once every 10 calls and returns 100000 / frameDuration,
     * which is about 3030 for a 33 ms frame. It returns 1 before the first sample.
     */
    public static long getFps() {
        if (--logCounter <= 0) {
            frameDuration = frameTime;
            logCounter = 10;
        }
        if (frameDuration != 0L) return 100000L / frameDuration;
        return 1L;
    }

    public static float getRenderScaleY() {
        return Display.scaleY;
    }

    public static float getRenderScaleX() {
        return Display.scaleX;
    }

    public static float getDefaultZoom() {
        return 0.1f;
    }

    public static float getFov() {
        return fov;
    }

    public static float getWindowHeight() {
        return Gdx.graphics.getHeight();
    }

    public static float getWindowWidth() {
        return Gdx.graphics.getWidth();
    }

    public static float getAccumX() {
        return accumX;
    }

    public static float getAccumY() {
        return accumY;
    }

    /**
     * Wall-clock milliseconds, used both for pacing in updateFrame and for the start time set in
     * create.
     */
    public static long now() {
        return System.currentTimeMillis();
    }

    static float getScreenHeight() {
        return screenHeightRef;
    }

    static float getScreenWidth() {
        return screenWidthRef;
    }

}
