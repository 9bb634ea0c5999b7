/*
 * Checks what start-up leaves in place: the game state, two fonts, a 1280-wide screen and live GL
 * textures for two cache slots. It then plays mission 0 with a sound for one frame and returns a
 * sampled pixel for the colour check.
 */
package mesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import org.junit.Test;

public class StartTest {
    @Test
    public void createMakesWorldFontsTexturesAndSoundsAndDrawsFrames() throws Exception {
        int sky = Game.run(() -> {
            assertNotNull(GameState2.game);
            assertNotNull(GameScreen2.fontFor(0));
            assertNotNull(GameScreen2.fontFor(1));
            assertEquals(1280, GameScreen2.screenWidth);
            // glIsTexture is true only for a name GL has bound as a texture, so a reserved but
            // unloaded id fails here.
            assertTrue(Gdx.gl20.glIsTexture(TextureCache.getTextureId(4)));
            assertTrue(Gdx.gl20.glIsTexture(TextureCache.getTextureId(9)));
            Game.mission(0);
            GameScreen.playEffect(3);
            Game.frames(1);
            return Game.pixel(640, 100);
        });
        // The sky texture tinted by sky.tint is bluer than it is red.
        assertTrue(Integer.toHexString(sky), (sky & 255) > (sky >> 16 & 255) + 40);
    }
}
