package mesh;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.BufferUtils;
import java.nio.ByteBuffer;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * Runs GameScreen2 in a real LWJGL3 window on a thread of its own, once for all tests. The window
 * draws nothing by itself: a test runs its steps on the GL thread with run, and draws frames there
 * with frames.
 */
final class Game {
    static GameScreen2 app;
    private static Throwable failure;

    static synchronized void start() throws Exception {
        if (app != null) {
            return;
        }
        CountDownLatch ready = new CountDownLatch(1);
        Thread thread = new Thread(() -> {
            Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
            config.setWindowedMode(1280, 720);
            new Lwjgl3Application(new ApplicationAdapter() {
                @Override
                public void create() {
                    try {
                        GameScreen2 game = new GameScreen2(null, null);
                        game.create();
                        app = game;
                    } catch (Throwable e) {
                        failure = e;
                    }
                    ready.countDown();
                }

                @Override
                public void resize(int width, int height) {
                    if (app != null) {
                        app.resize(width, height);
                    }
                }
            }, config);
        });
        thread.setDaemon(true);
        thread.start();
        if (!ready.await(60, TimeUnit.SECONDS) || failure != null) {
            throw new IllegalStateException("the game did not start", failure);
        }
        // Touches count only once the frames that follow create and resize have passed.
        run(() -> frames(13));
    }

    static <T> T run(Callable<T> step) throws Exception {
        start();
        FutureTask<T> task = new FutureTask<>(step);
        Gdx.app.postRunnable(task);
        try {
            return task.get(120, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            if (e.getCause() instanceof Error) {
                throw (Error) e.getCause();
            }
            if (e.getCause() instanceof Exception) {
                throw (Exception) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        }
    }

    static Object frames(int count) {
        for (int i = 0; i < count; ++i) {
            app.render();
        }
        return null;
    }

    /**
     * The colour drawn at (x, y), y down as for touches, as 0xRRGGBB.
     */
    static int pixel(int x, int y) {
        ByteBuffer rgba = BufferUtils.newByteBuffer(4);
        Gdx.gl20.glReadPixels(x, Gdx.graphics.getHeight() - 1 - y, 1, 1, GL20.GL_RGBA, GL20.GL_UNSIGNED_BYTE, rgba);
        return (rgba.get(0) & 255) << 16 | (rgba.get(1) & 255) << 8 | (rgba.get(2) & 255);
    }

    /**
     * A fresh mission, paused, with the camera where create puts it.
     */
    static World mission(int index) {
        World world = GameState2.game;
        world.missionIndex = index;
        GameState2.speed = 0.0f;
        GameState2.boostFrames = 0;
        GameState2.shieldTimer = 0;
        GameState2.setAccum(0.0f, 0.0f);
        GameState2.resetPosition();
        world.startScreen();
        return world;
    }
}
