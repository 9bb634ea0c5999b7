package mesh;

/**
 * Counts World ticks since GameState2.create.
 */
public class TickCounter {
    public static int count;
}
