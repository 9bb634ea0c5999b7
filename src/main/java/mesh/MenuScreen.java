package mesh;

/**
 * The menu that GameState2.create makes and keeps; it has no members of its own.
 */
public class MenuScreen {
}
