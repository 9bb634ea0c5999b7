/*
 * Holds one actor's fields; the three id fields start at -1, counters at zero.
 */
package mesh;

public class Actor
{
  public static int defaultSize = 42, defaultCount = 13;
  Vec3 sprite;
  Vec4 animation;

  int frame, state, timer = 0, targetId = -1;
  float speed;

  int lastId = -1;

  int hitId = -1;

  int index = 0, count = 0;

  Actor()
  {

  }
}
