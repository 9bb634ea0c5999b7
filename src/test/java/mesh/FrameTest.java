/*
 * Checks one frame of GameScreen2 end to end through the shared Game harness: each test runs on
 * the GL thread via Game.run, sets up with Game.mission, advances with Game.frames and reads
 * static GameState2 fields, World fields or framebuffer pixels. The window and all game state are
 * shared by every test class, so each test sets the values it relies on before stepping. The
 * resize and dispose tests run enough frames afterwards to leave stepsLeft at 0 and the textures
 * loaded again.
 */
package mesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.BufferUtils;
import java.nio.ByteBuffer;
import org.junit.Test;

/**
 * A frame ticks the world, then draws it and the HUD over it; resize and dispose.
 */
public class FrameTest {
    @Test
    public void aFrameTicksTheWorldAndDrawsTheHud() throws Exception {
        Game.run(() -> {
            World world = Game.mission(0);
            world.onTouchStart();
            // The tick counter and the countdown in message slot 1 are read before stepping, so
            // the assertions measure what exactly one frame changed.
            int ticks = TickCounter.count;
            int hintDelay = world.messageTicks[1];
            // Game.mission zeroed speed and the shield timer; with speed 10 the frame must burn
            // fuel below 100 and shift the view offset.
            GameState2.speed = 10.0f;
            GameState2.shieldTimer = 1;
            Game.frames(1);
            assertEquals(ticks + 1, TickCounter.count);
            assertEquals(hintDelay - 1, world.messageTicks[1]);
            assertTrue(world.fuel < 100.0f);
            assertTrue(world.xOffset != 0.0f || world.yOffset != 0.0f);
            // The fuel meter beside its label, in its own colour.
            int fuel = Game.pixel((int) (world.fuelX + 1280 * 0.1f), (int) (720 - world.hudY + 4));
            // Red must be above 200 and blue below 80 at a point 10% of the 1280 width right of
            // fuelX; the y argument 720 - hudY + 4 is in the y-down space that pixel takes. The
            // hex string is the failure message.
            assertTrue(Integer.toHexString(fuel), (fuel >> 16) > 200 && (fuel & 255) < 80);
            // Paused, the world stands still while the HUD goes on.
            world.pressP();
            float x = world.xOffset;
            Game.frames(1);
            // The tick counter must stay at ticks + 1 and xOffset must be exactly unchanged, while
            // message slot 1 still drops to hintDelay - 2.
            assertEquals(ticks + 1, TickCounter.count);
            assertEquals(x, world.xOffset, 0.0f);
            assertEquals(hintDelay - 2, world.messageTicks[1]);
            return null;
        });
    }

    @Test
    public void messagesAreDrawnInTheColourTheyWerePostedWith() throws Exception {
        int green = Game.run(() -> {
            World world = Game.mission(0);
            // The message count is zeroed so the burst's message is the only one drawn, then one
            // frame is rendered before the read-back.
            world.messageCount = 0;
            world.emitBurst(9, 5, 0, 100.0f, 400.0f, 0.0f, 0.5f, 0.0f);
            Game.frames(1);
            ByteBuffer rgba = BufferUtils.newByteBuffer(200 * 30 * 4);
            // glReadPixels counts rows from the bottom, so rows 370 to 399 are y 320 to 349 from
            // the top of the 720-high window.
            Gdx.gl20.glReadPixels(100, 370, 200, 30, GL20.GL_RGBA, GL20.GL_UNSIGNED_BYTE, rgba);
            int most = 0;
            for (int i = 0; i < 200 * 30; ++i) {
                // Byte i * 4 + 1 is the green channel of pixel i in RGBA order; & 255 reads it
                // unsigned.
                most = Math.max(most, rgba.get(i * 4 + 1) & 255);
            }
            return most;
        });
        // The largest green must fall strictly between 110 and 150, a middle value rather than
        // full green.
        assertTrue("" + green, green > 110 && green < 150);
    }

    @Test
    public void resizeRebuildsTheProjectionAndHoldsTouchesForTwelveFrames() throws Exception {
        Game.run(() -> {
            // Zeroing the ratio first proves that app.resize recomputed it.
            GameState2.aspectRatio = 0.0f;
            Game.app.resize(1280, 720);
            // The derived values are checked with zero tolerance, so any change to their formula
            // must keep them exact for 1280 by 720.
            assertEquals(12, GameState2.stepsLeft);
            assertEquals(1280.0f / 720.0f, GameState2.aspectRatio, 0.001f);
            assertEquals(480.0f, GameState2.widthDelta, 0.0f);
            assertEquals(0.625f, GameState2.scaleFactor, 0.0f);
            assertEquals(240.0f, GameState2.heightDelta, 0.0f);
            // A zero size keeps the old projection.
            GameState2.resize(0, 720);
            assertEquals(1280.0f / 720.0f, GameState2.aspectRatio, 0.001f);
            // Twelve frames take stepsLeft from 12 to 0, so touches work again for whichever test
            // runs next.
            Game.frames(12);
            assertEquals(0, GameState2.stepsLeft);
            return null;
        });
    }

    @Test
    public void disposeReleasesFontsTexturesAndSounds() throws Exception {
        Game.run(() -> {
            // Slot 4's GL name is kept so that glIsTexture can show afterwards that dispose
            // deleted it.
            int sky = TextureCache.getTextureId(4);
            Game.app.dispose();
            assertEquals(null, GameScreen2.fontFor(0));
            assertTrue(!Gdx.gl20.glIsTexture(sky));
            assertEquals(null, SoundTest.read("hourMusic"));
            // Every slot is taken again when the game is created anew.
            TextureCache.loadedCount = 0;
            // create followed by 13 frames repeats what Game.start does, leaving the shared game
            // usable for other tests.
            Game.app.create();
            Game.frames(13);
            assertTrue(Gdx.gl20.glIsTexture(TextureCache.getTextureId(4)));
            return null;
        });
    }
}
