/*
 * Holds shared static game counters and per-slot arrays: twelve entries each for lives, kills,
 * position, velocity, target, acceleration and drag, plus forty-entry trail coordinates.
 * GAME_STATE_PLAYING starts at 3, the value GameScreen.steerSlot checks.
 */
package mesh;

public class GameState
{

  public static int GAME_STATE_PLAYING = 3;
  public static int score;
  static int waveCount, shotCount, hitCount, missCount;
  public static float[] tintColor = new float[4];
  static int[] slotLives = new int[12];
  static int[] slotKills = new int[12];
  private static float[] slotX = new float[12], slotY = new float[12];
  static float[] slotVelX = new float[12], slotVelY = new float[12];
  private static float[] slotTargetX = new float[12], slotTargetY = new float[12];
  static float[] slotAccelX = new float[12], slotAccelY = new float[12], slotDragX = new float[12], slotDragY = new float[12], trailX = new float[40], trailY = new float[40];

}
