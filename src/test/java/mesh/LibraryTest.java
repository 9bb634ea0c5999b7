/*
 * Calls the math, colour, sequence and pool helpers directly, with no window or GL context. Each
 * test builds its own objects, with three exceptions: randomRange works on the static
 * GameScreen.rngState, SlotPool's overflow writes GameScreen.mode, and the texture test changes
 * TextureCache's static arrays, which it copies beforehand and restores in a finally block.
 * Expected numbers come from hand calculation, such as the OpenGL frustum formula and HSL
 * conversion, so most asserts use zero or tiny tolerances.
 */
package mesh;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Matrix4;
import org.junit.Test;

/**
 * The helpers the jobs rest on; none of them needs a window.
 */
public class LibraryTest {
    /**
     * Sets x, y and z on a default Vec3.
     */
    private static Vec3 vec(float x, float y, float z) {
        Vec3 v = new Vec3();
        v.x = x;
        v.y = y;
        v.z = z;
        return v;
    }

    @Test
    public void randomRangeRepeatsItsSequenceAndStaysBelowMax() {
        // Seeding rngState makes randomRange repeat its sequence; results stay in [-5, 5), with
        // the maximum excluded.
        GameScreen.rngState = 711711;
        int[] first = new int[50];
        for (int i = 0; i < 50; ++i) {
            first[i] = GameScreen.randomRange(-5, 5);
            assertTrue(first[i] >= -5 && first[i] < 5);
        }
        GameScreen.rngState = 711711;
        for (int i = 0; i < 50; ++i) {
            assertEquals(first[i], GameScreen.randomRange(-5, 5));
        }
        int state = GameScreen.rngState;
        // An empty range returns 0 rather than 7, yet still advances rngState.
        assertEquals(0, GameScreen.randomRange(7, 7));
        assertTrue(state != GameScreen.rngState);
    }

    @Test
    public void hslSectorsAndLightness() {
        HslColor color = new HslColor();
        color.setFromHsl(0.5f, 1.0f, 0.5f);
        // Hue 0.5 at full saturation and lightness 0.5 gives cyan.
        assertArrayEquals(new float[] {0, 1, 1}, new float[] {color.red, color.green, color.blue}, 1e-6f);
        color.setFromHsl(0.0f, 1.0f, 0.75f);
        // For lightness 0.75 and saturation 1, q = l + s - l * s = 1 and p = 2l - q = 0.5, so red
        // is 1 and green and blue are 0.5.
        assertArrayEquals(new float[] {1, 0.5f, 0.5f}, new float[] {color.red, color.green, color.blue}, 1e-6f);
        color.setFromHsl(0.75f, 1.0f, 0.5f);
        // Hue 0.75 gives red 0.5, green 0 and blue 1.
        assertArrayEquals(new float[] {0.5f, 0, 1}, new float[] {color.red, color.green, color.blue}, 1e-6f);
        color.setFromHsl(0.2f, 0.5f, 0.0f);
        // Lightness 0 must give green 0 and no NaN, even with saturation 0.5.
        assertTrue(!Float.isNaN(color.red) && Math.abs(color.green) < 1e-6f);
    }

    @Test
    public void stepperRunsOnceBouncesOrWraps() {
        Stepper once = new Stepper();
        // With third argument 0, advance returns 0 twice and 1 on the third call, after which
        // isDone is 1 and the position reads (1.5, 2.0).
        once.configure(3, 2, 0, 1.0f, 0.0f, 0.5f, 2.0f);
        assertEquals(0, once.advance());
        assertEquals(0, once.advance());
        assertEquals(1, once.advance());
        assertEquals(1, once.isDone());
        assertEquals(1.5f, once.getX(), 0.0f);
        assertEquals(2.0f, once.getZ(), 0.0f);

        Stepper bounce = new Stepper();
        // With third argument 1 and first argument 3, count rises to 2, falls to 0 and rises
        // again, and isDone stays 0.
        bounce.configure(3, 10, 1, 0.0f, 0.0f, 1.0f, 1.0f);
        int[] counts = new int[6];
        for (int i = 0; i < 6; ++i) {
            bounce.advance();
            counts[i] = bounce.count;
        }
        assertArrayEquals(new int[] {1, 2, 1, 0, 1, 2}, counts);
        assertEquals(0, bounce.isDone());

        Stepper wrap = new Stepper();
        wrap.configure(2, 10, 2, 0.0f, 0.0f, 1.0f, 1.0f);
        // With third argument 2 and repeat 2, step is 1 after two advances; the third advance
        // returns 0 and resets both step and count to 0.
        wrap.setRepeat(2);
        wrap.advance();
        wrap.advance();
        assertEquals(1, wrap.step);
        assertEquals(0, wrap.advance());
        assertEquals(0, wrap.step);
        assertEquals(0, wrap.count);
    }

    @Test
    public void bernsteinCurvesRunFromTheFirstControlToTheLast() {
        BernsteinMatrices curves = new BernsteinMatrices();
        Vec3[] controls = new Vec3[5];
        for (int j = 0; j < 5; ++j) {
            // Control j is (j, j * j, 7), so the last control is (4, 16, 7).
            controls[j] = vec(j, j * j, 7.0f);
        }
        for (int count : new int[] {14, 10, 6}) {
            Vec3[] out = new Vec3[count];
            for (int i = 0; i < count; ++i) {
                out[i] = new Vec3();
            }
            // applyBernstein returns 1 for 14, 10 and 6 samples, and the last sample's y equals
            // the last control's 16.
            assertEquals(1, curves.applyBernstein(out, controls, count));
            assertEquals(16.0f, out[count - 1].y, 1e-4f);
            for (int i = 0; i < count; ++i) {
                // Evenly spaced controls give evenly spaced samples; equal ones stay put.
                assertEquals(4.0f * i / (count - 1), out[i].x, 1e-4f);
                assertEquals(7.0f, out[i].z, 1e-4f);
            }
        }
        // With null entries in the output, a sample count of 7 must return 0 without throwing.
        assertEquals(0, curves.applyBernstein(new Vec3[7], controls, 7));
    }

    @Test
    public void targetPoolHandsOutTheNearestFreeTargetOnce() {
        TargetPool pool = new TargetPool();
        // Every filled point is active at y 2.0, with x in [-10, 10) and z in [20, 30).
        pool.fill(0, -10, 10, 20, 30, 2.0f);
        for (int i = 0; i < pool.capacity; ++i) {
            assertTrue(pool.active[i] == 1 && pool.points[i].y == 2.0f);
            assertTrue(pool.getX(i) >= -10 && pool.getX(i) < 10 && pool.getZ(i) >= 20 && pool.getZ(i) < 30);
            pool.active[i] = 0;
        }
        pool.active[3] = 1;
        pool.points[3] = vec(3, 0, 4);
        pool.active[5] = 1;
        pool.points[5] = vec(1, 0, 1);
        pool.active[7] = 1;
        pool.points[7] = vec(600, 0, 801);
        // Point 5, at distance √2, is nearer than point 3 at distance 5; the second call returns
        // 3, so a found target is not handed out again.
        assertEquals(5, pool.findNearest(0, 0));
        assertEquals(3, pool.findNearest(0, 0));
        // Past 1000 units nothing is found.
        assertEquals(-1, pool.findNearest(0, 0));
        // From (0, 1), point 7 is √(600² + 800²) = 1000 away and is found; from (0, 0) it was
        // about 1000.8 away and was not.
        assertEquals(7, pool.findNearest(0, 1));
        assertEquals(0.0f, pool.getX(20), 0.0f);
    }

    @Test
    public void slotPoolAcquiresHitTestsAndCountsDown() {
        SlotPool pool = new SlotPool();
        for (int i = 0; i < 25; ++i) {
            // acquire hands out indices 0 to 24 in order; the 26th call returns -1 and leaves
            // GameScreen.mode at 106.
            assertEquals(i, pool.acquire(i));
        }
        assertEquals(-1, pool.acquire(99));
        assertEquals(106, GameScreen.mode);
        // After setValue(3, 0) the next acquire returns 3; index 25 is out of range and returns
        // -1.
        pool.setValue(3, 0);
        assertEquals(3, pool.acquire(3));
        assertEquals(-1, pool.setValue(25, 0));

        pool.configure(4, null, 6, vec(1, 2, 0), vec(3, 4, 0), vec(0, 0, 0), 8.0f);
        // The box from (1, 2) to (3, 4) includes both corners and misses at x 3.01; slot 25
        // returns -1.
        assertEquals(1, pool.hitTest(4, 1, 2));
        assertEquals(1, pool.hitTest(4, 3, 4));
        assertEquals(-1, pool.hitTest(4, 3.01f, 4));
        assertEquals(-1, pool.hitTest(25, 1, 2));

        pool.startCountdown(4, vec(0, 0, 0));
        float[] seen = new float[4];
        for (int i = 0; i < 4; ++i) {
            pool.tick();
            seen[i] = pool.getValue(4);
        }
        // After startCountdown, successive ticks read 0, 2, 4, then 8.
        assertArrayEquals(new float[] {0, 2, 4, 8}, seen, 0.0f);
        // An index of -1 reads -1.
        assertEquals(-1.0f, pool.getValue(-1), 0.0f);
    }

    @Test
    public void vectorCrossAndDot() {
        Vec3 a = vec(1, 0, 0);
        Vec3 b = vec(0, 1, 0);
        // The output argument is the same object as the last operand, so the results show that
        // cross reads its inputs before writing: x × y = z and z × x = y.
        Vec3.cross(b, a, b);
        assertArrayEquals(new float[] {0, 0, 1}, new float[] {b.x, b.y, b.z}, 0.0f);
        Vec3 c = vec(1, 0, 0);
        Vec3.cross(c, vec(0, 0, 1), c);
        assertArrayEquals(new float[] {0, 1, 0}, new float[] {c.x, c.y, c.z}, 0.0f);
        // 1·4 + 2·5 + 3·6 = 32.
        assertEquals(32.0f, Vec3.dot(vec(1, 2, 3), vec(4, 5, 6)), 0.0f);
    }

    @Test
    public void matrixAndFrustumHelpers() {
        Matrix4 m = new Matrix4();
        // Read as glFrustum(left 1, right -1, bottom -1, top 1, near 3.5, far 1100): val[0] = 2n /
        // (r - l) = 7 / -2 = -3.5, val[5] = 7 / 2 = 3.5 and val[14] = -2fn / (f - n), all in
        // libGDX's column-major order.
        GameState2.setFrustum(1.0f, -1.0f, -1.0f, 1.0f, 3.5f, 1100.0f, m);
        assertEquals(-3.5f, m.val[0], 1e-6f);
        assertEquals(3.5f, m.val[5], 1e-6f);
        assertEquals(-1.0f, m.val[11], 0.0f);
        assertEquals(-2.0f * 1100.0f * 3.5f / 1096.5f, m.val[14], 1e-4f);

        float[] array = new float[16];
        GameState2.copyMatrixToArray(new Matrix4().translate(1, 2, 3), array);
        float[] out = new float[6];
        // Offset 2 places the result in out[2..5] and leaves out[0] and out[1] at 0; translating
        // (1, 1, 1) by (1, 2, 3) gives (2, 3, 4, 1).
        GameState2.multiplyVec4IntoArray(out, 2, array, new float[] {1, 1, 1, 1});
        assertArrayEquals(new float[] {0, 0, 2, 3, 4, 1}, out, 0.0f);
        float[] moved = new float[4];
        GameState2.multiplyVec4Arrays(moved, array, new float[] {0, 0, 0, 0});
        assertArrayEquals(new float[4], moved, 0.0f);

        Matrix4 back = new Matrix4();
        GameState2.setMatrixFromArray(back, array);
        // The scale is applied to the vector before the translation: (1, 1, 1) scales to (2, 3, 4)
        // and then moves to (3, 5, 7); the other order would give (4, 9, 16).
        GameState2.scaleMatrix(back, 2, 3, 4);
        GameState2.transformVec(moved, back, new float[] {1, 1, 1, 1});
        assertArrayEquals(new float[] {3, 5, 7, 1}, moved, 0.0f);
    }

    @Test
    public void textureSlotsCountEveryRegistration() {
        // textureIds and loadedCount are static and shared with the window tests, so they are
        // copied here and restored in the finally block.
        int[] ids = TextureCache.textureIds.clone();
        int loaded = TextureCache.loadedCount;
        try {
            TextureCache.loadedCount = 30;
            // Slot 32 is out of range.
            assertEquals(-1, TextureCache.registerTexture(32, 5));
            assertEquals(1, TextureCache.registerTexture(2, 5));
            assertEquals(1, TextureCache.registerTexture(2, 6));
            // Starting from 30, two registrations, both on slot 2, are enough for the third to be
            // refused, so re-registering a slot still counts toward the total.
            assertEquals(-1, TextureCache.registerTexture(3, 7));
            // The later id 6 replaced 5 in slot 2, and an out-of-range slot reads 0.
            assertEquals(6, TextureCache.getTextureId(2));
            assertEquals(0, TextureCache.getTextureId(32));
        } finally {
            System.arraycopy(ids, 0, TextureCache.textureIds, 0, ids.length);
            TextureCache.loadedCount = loaded;
        }
    }
}
