package mesh;

/**
 * Screen size kept by GameState2.setScreenWidth/Height, against the 800x480 base the layout was
 * made for.
 */
public class Viewport {
    public static int screenWidth;
    public static int screenHeight;
    public static int baseWidth = 800;
    public static int baseHeight = 480;
    public static int frameCount;
}
