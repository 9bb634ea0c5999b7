package mesh;

/**
 * Render scale returned by GameState2.getRenderScaleX/Y.
 */
public class Display {
    public static float scaleX = 1.0f;
    public static float scaleY = 1.0f;
}
