package mesh;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Matrix4;

/**
 * Shows the textures TextureCache holds side by side, fitted to the window. GameScreen2 runs it
 * while shelfMode is 1.
 */
public class Shelf {
    private static GL20 gl;
    private Matrix4 screen = new Matrix4();
    private float size;

    static void init(GL20 gl) {
        Shelf.gl = gl;
    }

    void load() {
        if (GameState2.renderer == null) {
            GameState2.renderer = new Renderer();
            GameState2.renderer.init();
        }
        resize();
    }

    /**
     * One square a registered slot, in a row as wide as the window.
     */
    void resize() {
        int shown = 0;
        for (int slot = 0; slot < 32; ++slot) {
            shown += TextureCache.getTextureId(slot) != 0 ? 1 : 0;
        }
        screen.setToOrtho2D(0.0f, 0.0f, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        size = Math.min((float) Gdx.graphics.getWidth() / Math.max(shown, 1), Gdx.graphics.getHeight());
    }

    void render() {
        gl.glDisable(GL20.GL_DEPTH_TEST);
        float x = 0.0f;
        for (int slot = 0; slot < 32; ++slot) {
            if (TextureCache.getTextureId(slot) != 0) {
                GameState2.renderer.drawRect(screen, slot, x, (Gdx.graphics.getHeight() - size) / 2.0f, size, size, 1.0f, 1.0f, 1.0f);
                x += size;
            }
        }
    }
}
