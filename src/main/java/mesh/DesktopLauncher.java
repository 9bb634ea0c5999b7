/*
 * Builds an LWJGL3 window configuration with a title and windowed size, then starts the desktop
 * application with a GameScreen2 made from two null arguments.
 */
package mesh;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * The start: opens the game in a 1280x720 window.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Mesh");
        config.setWindowedMode(1280, 720);
        new Lwjgl3Application(new GameScreen2(null, null), config);
    }
}
