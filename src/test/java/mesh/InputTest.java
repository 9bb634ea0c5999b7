/*
 * Sends touches and keys straight to the GameScreen input processor on the GL thread, then reads
 * the outcome from GameState2 statics and World fields. Coordinates are y-down in the 1280 by 720
 * window, so y 360 splits the upper half from the lower. swipe presses, drags, renders one frame
 * and only then lifts. Every test starts from Game.mission, which zeroes speed and resets the
 * camera, and values such as heading and lift are captured after that reset and compared exactly
 * or within a small tolerance.
 */
package mesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import org.junit.Test;

/**
 * Touches and keys reach the game through GameScreen, the input processor GameScreen2 sets.
 */
public class InputTest {
    /**
     * The cast relies on GameScreen2 having installed a GameScreen as Gdx's input processor; any
     * other processor makes it throw ClassCastException.
     */
    private static GameScreen input() {
        return (GameScreen) Gdx.input.getInputProcessor();
    }

    /**
     * Pointer and button are 0, and the frame runs while the touch is still down.
     */
    private static void swipe(int x0, int y0, int x1, int y1) {
        input().touchDown(x0, y0, 0, 0);
        input().touchDragged(x1, y1, 0);
        Game.frames(1);
        input().touchUp(x1, y1, 0, 0);
    }

    @Test
    public void aSwipeInTheLowerHalfTurnsTheCameraAroundThePlayer() throws Exception {
        Game.run(() -> {
            Game.mission(0);
            float heading = GameState2.heading;
            float x = GameState2.posX;
            // A 100-pixel drag to the right at y 600, in the lower half, must lower the heading
            // and move posX.
            swipe(400, 600, 500, 600);
            assertTrue(GameState2.heading < heading);
            assertNotEquals(x, GameState2.posX, 0.01f);
            // The player stays at the orbit's centre.
            float dx = GameState2.posX - GameState2.targetX;
            // posY is compared with targetZ, so this distance is taken in the x-z plane; it must
            // match orbitRadius to within 0.01.
            float dz = GameState2.posY - GameState2.targetZ;
            assertEquals(GameState2.orbitRadius, (float) Math.sqrt(dx * dx + dz * dz), 0.01f);
            return null;
        });
    }

    @Test
    public void swipeRules() throws Exception {
        Game.run(() -> {
            World world = Game.mission(0);
            // The first touch only starts play; the upper half slides the view sideways.
            float heading = GameState2.heading;
            swipe(400, 200, 500, 200);
            assertEquals(heading, GameState2.heading, 0.0f);
            assertNotEquals(0.0f, world.xOffset, 0.0f);
            // Upward raises and downward lowers the camera with its target.
            float lift = GameState2.lift;
            // A 100-pixel upward swipe raises lift by exactly one stepSize, and targetY ends at
            // the player's y.
            swipe(400, 300, 400, 200);
            assertEquals(lift + GameState2.stepSize, GameState2.lift, 0.001f);
            assertEquals(GameState2.targetY, world.player.position.y, 0.001f);
            // The reverse swipe takes exactly one step back.
            swipe(400, 200, 400, 300);
            assertEquals(lift, GameState2.lift, 0.001f);
            // A move of 7 or less does nothing; vertical wins only above 1.2 times the sideways move.
            swipe(400, 600, 407, 600);
            assertEquals(heading, GameState2.heading, 0.0f);
            // 10 sideways and 12 up: 12 is exactly 1.2 times 10, which is not above it, so lift
            // stays; the next swipe's 13 up is above it and raises lift by one step.
            swipe(400, 300, 410, 288);
            assertEquals(lift, GameState2.lift, 0.001f);
            swipe(400, 300, 410, 287);
            assertEquals(lift + GameState2.stepSize, GameState2.lift, 0.001f);
            // Touches wait out the frames after a resize, and drags count only in drag mode 1.
            GameState2.stepsLeft = 1;
            // stepsLeft is 1 during touchDown and the drag, and the swipe must leave heading
            // unchanged.
            swipe(400, 600, 500, 600);
            assertEquals(heading, GameState2.heading, 0.0f);
            GameState2.stepsLeft = 0;
            world.settings.dragMode = 0;
            swipe(400, 600, 500, 600);
            // dragMode goes back to 1 before the assertion so the shared settings stay as the
            // other tests expect; the assertion still checks the swipe made in mode 0.
            world.settings.dragMode = 1;
            assertEquals(heading, GameState2.heading, 0.0f);
            return null;
        });
    }

    @Test
    public void dragOnTheSliderSetsAndHoldsTheSpeed() throws Exception {
        Game.run(() -> {
            World world = Game.mission(0);
            // x 1210 lies on the slider, and the drag moves from y 600 up to y 400.
            input().touchDown(1210, 600, 0, 0);
            input().touchDragged(1210, 400, 0);
            input().touchUp(1210, 400, 0, 0);
            float top = 720 * 0.25f;
            float bottom = 720 * 0.85f;
            // The slider spans 25% to 85% of 720, y 180 to 612, and speed is 23 times the share of
            // that span above the touch: 23 * (612 - 400) / 432 ≈ 11.29.
            assertEquals(23.0f * (bottom - 400) / (bottom - top), GameState2.speed, 0.01f);
            float speed = GameState2.speed;
            // Two frames must leave the speed exactly as set, while the non-zero speed moves the
            // view offset.
            Game.frames(2);
            assertEquals(speed, GameState2.speed, 0.0f);
            assertTrue(world.xOffset != 0.0f || world.yOffset != 0.0f);
            return null;
        });
    }

    @Test
    public void sliderRules() throws Exception {
        Game.run(() -> {
            Game.mission(0);
            // A tap changes nothing, and a drag changes the speed only while it is on the slider.
            input().touchDown(1210, 600, 0, 0);
            input().touchUp(1210, 600, 0, 0);
            // Down and up at one point with no drag leaves speed at 0.
            assertEquals(0.0f, GameState2.speed, 0.0f);
            input().touchDown(1210, 600, 0, 0);
            input().touchDragged(1210, 100, 0);
            // y 100 is above the top at 180, so this drag point is ignored; y 181 then gives 23 *
            // 431 / 432 ≈ 22.95.
            assertEquals(0.0f, GameState2.speed, 0.0f);
            input().touchDragged(1210, 181, 0);
            assertEquals(23.0f, GameState2.speed, 0.1f);
            input().touchDragged(1210, 700, 0);
            input().touchUp(1210, 700, 0, 0);
            // y 700 is past the bottom at 612, and the speed keeps the last on-slider value
            // instead of dropping toward 0.
            assertEquals(23.0f, GameState2.speed, 0.1f);
            // A drag that starts on open sky never reaches the slider.
            GameState2.speed = 0.0f;
            input().touchDown(1100, 400, 0, 0);
            input().touchDragged(1210, 400, 0);
            input().touchUp(1210, 400, 0, 0);
            assertEquals(0.0f, GameState2.speed, 0.0f);
            return null;
        });
    }

    @Test
    public void keysFlyFireBeamPauseAndTurnThePages() throws Exception {
        Game.run(() -> {
            World world = Game.mission(0);
            // onTouchStart starts play first, and the keys below are checked after that.
            world.onTouchStart();
            input().keyTyped('w');
            // 'w' raises speed from 0 to 1, and uppercase 'X' sets it back to 0.
            assertEquals(1.0f, GameState2.speed, 0.0f);
            input().keyTyped('X');
            assertEquals(0.0f, GameState2.speed, 0.0f);
            float heading = GameState2.heading;
            input().keyTyped('a');
            assertTrue(GameState2.heading > heading);
            input().keyTyped('d');
            // 'a' then 'd' turn by equal and opposite amounts, returning to the start within
            // 0.0001.
            assertEquals(heading, GameState2.heading, 0.0001f);
            input().keyTyped('f');
            assertEquals(1, world.missilesFired);
            input().keyTyped('p');
            // The first 'p' sets running to 0; after the second, the test checks mode 1.
            assertEquals(0, world.state.running);
            input().keyTyped('p');
            assertEquals(1, world.state.mode);
            input().keyTyped('t');
            // 't' sets timingMode to 0; the second 't' is typed without a check.
            assertEquals(0, world.timingMode);
            input().keyTyped('t');
            input().keyTyped('k');
            assertEquals(1, GameScreen2.renderer.showDebug);
            int page = GameState2.getFrameIndex();
            input().keyTyped('l');
            // 'k' turns showDebug on, and 'l' moves the frame index on by one modulo 9; one frame
            // is rendered on that page before 'k' is typed again.
            assertEquals((page + 1) % 9, GameState2.getFrameIndex());
            Game.frames(1);
            input().keyTyped('k');
            // 111 is libGDX's Input.Keys.ESCAPE. quitRequested is static, so it is reset to 0 for
            // other tests.
            input().keyDown(111);
            assertEquals(1, GameScreen.quitRequested);
            GameScreen.quitRequested = 0;
            return null;
        });
    }

    @Test
    public void controlsAreHitByTheirBoxes() throws Exception {
        Game.run(() -> {
            World world = Game.mission(0);
            // The centre of the screen hits no control and returns -1.
            assertEquals(-1, world.touchAt(640, 300, 0));
            assertEquals(World.fireKind, world.touchAt(1024, 576, 0));
            // touchAt also acts on the control it hits: the fire box at (1024, 576) fires one
            // missile.
            assertEquals(1, world.missilesFired);
            assertEquals(World.beamKind, world.touchAt(900, 600, 0));
            assertEquals(world.sliderKind, world.probeDrag(1210, 400, 0));
            // probeDrag agrees with the slider tests: x 1210 is on the slider and x 1100 is not.
            assertEquals(-1, world.probeDrag(1100, 400, 0));
            return null;
        });
    }
}
