/*
 * Routes libGDX touch and key events into game actions and plays sound effects and three looping
 * music tracks. Each touch event goes through handleTouch, which by action code starts a slot with
 * startTouch, releases it with releaseTouch, or on a drag passes it to updatePosition and then
 * steerSlot. Per-pointer state lives in parallel 12-entry static arrays indexed by the libGDX
 * pointer number. Typed letters call press methods on GameState2.game. Audio needs loadSounds
 * before any playEffect or setSoundVolume call and is freed by releaseSounds. Also holds a shared
 * xorshift random generator and a nine-step cycle counter.
 */
package mesh;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

// Handles touch and keyboard input for the game screen and owns its sound effects and music.
public class GameScreen implements InputProcessor
{
  /**
   * startTouch resets both: pointCount ends at 1 with the touch point as the only path entry, and
   * segmentIndex returns to 0.
   */
  static int pointCount, segmentIndex;
  public static int mode;
  /**
   * Seed and running state of randomRange's xorshift; every call overwrites it, so the sequence
   * from a given seed always repeats exactly.
   */
  static int rngState = 711711;
  /**
   * steerSlot picks horizontalFlag or verticalFlag by screen half, lastResult holds the latest
   * probeDrag result, and this class only ever sets quitRequested to 1, from Escape.
   */
  static int horizontalFlag, verticalFlag, lastResult, quitRequested;
  private static Sound swarmDieSound, shootSound, clickSound, glassSound, boomSound, electricSound, beepSound, healSound, fuelSound, worbleSound, beepSound2, goldSound, missileSound, coinSound;
  private static Music hourMusic, soulMusic, extinctMusic;
  static int tick;
  /**
   * Starts at 10 and follows the completion chain 10, 9, 8, back to 10; only the completion
   * listeners change it, not playEffect.
   */
  private static int currentTrack = 10;
  /**
   * Runs through nine values, 0 to 8, advanced by wrapCycle or advanceCycle, which also zero tick.
   */
  static int cycleIndex;
  /**
   * playEffect(19) sets this to 0 and playEffect(20) back to 1; while it is 0 only effect index 2
   * plays.
   */
  public static int playEnabled = 1;
  /**
   * handleTouch zeroes this on every event, including events it then ignores.
   */
  public static int idleTimer = 100;
  /**
   * Base vector that rotateDirection turns into rotatedX and rotatedY; at its starting value (1,
   * 1) its length is about 1.414, which scales every segment traceSegments draws.
   */
  static double dirX = 1, dirY = 1, rotatedX, rotatedY;
  static int pending;
  public static int touchCount;
  static float anchorX, anchorY, cursorX, cursorY;
  static int[] slotMode = new int[12];
  static int[] slotState = new int[12];
  /**
   * Touch-down point of each slot; updatePosition measures drag displacement from here, not from
   * the previous move.
   */
  private static float[] startX = new float[12], startY = new float[12];
  private static float[] prevX = new float[12], prevY = new float[12];
  static float[] posX = new float[12], posY = new float[12];
  /**
   * stopFlag set to 1 makes steerSlot call probeDrag on each drag for that slot; startTouch and
   * releaseTouch set and clear both flags.
   */
  static float[] targetX = new float[12], targetY = new float[12], stopFlag = new float[12], trackFlag = new float[12];
  /**
   * 1 when touchAt returned -1 for the slot's touch-down, which enables swipe steering in
   * steerSlot.
   */
  private static int[] collideState = new int[12];
  /**
   * Up to 40 path points; startTouch writes the first one.
   */
  static float[] pathX = new float[40], pathY = new float[40];
  private final int kindOne = 1, kindTwo = 2, kindThree = 3, kindFour = 4, kindFive = 5, kindSix = 6;
  double pi;
  private static float[] levelScale = new float[18];
  private static float[] volumes = new float[18];
  /**
   * Id returned by Sound.play for the latest instance of each effect; setSoundVolume passes it on,
   * so a volume change reaches only that latest instance. Before the first play the id is 0.
   */
  private static long[] soundHandles = new long[18];

  // Indices 8, 9 and 10 are music tracks; the others are sound effects.
  public static void setSoundVolume(int index, float volume)
  {
    // An index with no case, such as 7 or 18, falls through the switch and changes nothing. Music
    // tracks take no id, so their whole stream volume changes.
    if (index < 0 || index > 18) return;
    switch (index)
    {
      case 0:
        swarmDieSound.setVolume(soundHandles[0], volume);
        break;
      case 1:
        shootSound.setVolume(soundHandles[1], volume);
        break;
      case 2:
        clickSound.setVolume(soundHandles[2], volume);
        break;
      case 3:
        boomSound.setVolume(soundHandles[3], volume);
        break;
      case 4:
        glassSound.setVolume(soundHandles[4], volume);
        break;
      case 5:
        electricSound.setVolume(soundHandles[5], volume);
        break;
      case 6:
        beepSound.setVolume(soundHandles[6], volume);
        break;
      case 10:
        hourMusic.setVolume(volume);
        break;
      case 9:
        soulMusic.setVolume(volume);
        break;
      case 8:
        extinctMusic.setVolume(volume);
        break;
      case 11:
        healSound.setVolume(soundHandles[11], volume);
        break;
      case 12:
        fuelSound.setVolume(soundHandles[12], volume);
        break;
      case 13:
        worbleSound.setVolume(soundHandles[13], volume);
        break;
      case 14:
        beepSound2.setVolume(soundHandles[14], volume);
        break;
      case 15:
        goldSound.setVolume(soundHandles[15], volume);
        break;
      case 16:
        missileSound.setVolume(soundHandles[16], volume);
        break;
      case 17:
        coinSound.setVolume(soundHandles[17], volume);
        break;
    }
  }

  public static void setMode(int newMode)
  {
    mode = newMode;
  }

  /**
   * Runs for drags only when settings.dragMode is 1. Because the displacement is measured from the
   * touch-down point, a slow long drag still passes steerSlot's 7-unit thresholds; prevX, prevY
   * and the shared cursor are updated only after steering.
   */
  public static void updatePosition(float x, float y, int index)
  {
    posX[index] = x;

    posY[index] = y;

    GameScreen.steerSlot(x, y, x - startX[index], y - startY[index], index);
    cursorX = x;
    cursorY = y;
    prevX[index] = posX[index];
    prevY[index] = posY[index];
  }

  /**
   * Gives a new touch a fresh slot: position, previous and start point all equal the touch point,
   * so the first drag measures from here, and anchorX and anchorY keep it as the latest touch-down
   * for all slots. touchAt decides which steering mode the slot gets.
   */
  public static void startTouch(float x, float y, int index)
  {
    int result;

    setTrackFlag(index, 1);

    targetX[index] = x;
    targetY[index] = y;

    if (index < 12)
    {

      slotMode[index] = 1;
      slotState[index] = 1;
      posX[index] = targetX[index];
      posY[index] = targetY[index];
      prevX[index] = posX[index];
      prevY[index] = posY[index];
      startX[index] = posX[index];
      startY[index] = posY[index];
      anchorX = posX[index];
      anchorY = posY[index];
      collideState[index] = 0;
      // A result of -1 turns on swipe steering in steerSlot for this slot. sliderKind turns on drag
      // probing through stopFlag.
      result = GameState2.game.touchAt(posX[index], posY[index], index);

      if (result == GameState2.game.sliderKind)
      {
        GameState2.bestScore = 1;
        setStopFlag(index, 1);
        setTrackFlag(index, 1);
      }
      if (result == -1)
      {
        collideState[index] = 1;
      }
      slotState[index] = 1;

      segmentIndex = 0;
      pointCount = 0;
      pathX[pointCount] = posX[index];
      pathY[pointCount] = posY[index];
      pointCount++;
    }
  }

  /**
   * Clears every per-slot flag, so later drags for this pointer neither steer nor probe until a
   * new startTouch; pending is shared by all slots and any release zeroes it.
   */
  public static void releaseTouch(int index)
  {
    GameState2.resetSlot(index);
    slotState[index] = 0;
    slotMode[index] = 0;
    setStopFlag(index, 0);
    setTrackFlag(index, 0);
    collideState[index] = 0;
    pending = 0;
  }

  /**
   * Applies volume 0 to indices 0 to 17 through setSoundVolume; effects started afterwards are
   * held back by playEnabled in playEffect, not by these volumes.
   */
  static void muteAll()
  {
    int i;

    for (i = 0; i < 18; i++)
    {
      GameScreen.setSoundVolume(i, 0.0f);
    }
  }

  /**
   * Writes back the volumes loadSounds stored, undoing muteAll for the latest instance of each
   * effect and for the three music tracks.
   */
  static void restoreVolumes()
  {
    int i;

    for (i = 0; i < 18; i++)
    {
      GameScreen.setSoundVolume(i, volumes[i]);
    }
  }

  // Draws three joined segments, each rotated by its own angle and shorter than the one before.
  static int traceSegments(RenderState canvas, float x, float y, float z, float lineR, float lineG, float lineB, float glowR, float glowG, float glowB, double angleA, double angleB, double angleC, int kind)
  {
    float segmentA;
    float segmentB;

    float x1, y1;
    float x2, y2;
    float x3, y3;
    float segmentC;

    // Any nonzero kind takes the short 3-unit base, kind 0 the 60-unit one; only kind 1 draws, so
    // any other kind returns 1 without drawing.
    if (kind != 0)
    {
      segmentA = 3f;
    } else
    {
      segmentA = 60f;
    }

    // Each rotation starts again from (dirX, dirY), so angleB and angleC are measured from that
    // base direction, not from the previous segment. With kind 1 and the base at (1, 1), the
    // lengths 3, 2.4 and 1.8 are each multiplied by about 1.414, so the first segment spans about
    // 4.24 units.
    rotateDirection(angleA);
    segmentB = segmentA * 0.8f;
    segmentC = segmentA * 0.6f;

    if (kind == 1)
    {
      x1 = x + (float) (rotatedX * segmentA);
      y1 = y + (float) (rotatedY * segmentA);

      // A -1 from drawLine returns -1 at once, so later segments are skipped.
      if (GameState2.game.drawLine(canvas, x, y, z, x1, y1, z, lineR, lineG, lineB, glowR, glowG, glowB) == -1) return -1;
      rotateDirection(angleB);
      x2 = x1 + (float) (rotatedX * segmentB);
      y2 = y1 + (float) (rotatedY * segmentB);
      if (GameState2.game.drawLine(canvas, x1, y1, z, x2, y2, z, lineR, lineG, lineB, glowR, glowG, glowB) == -1) return -1;
      rotateDirection(angleC);
      x3 = x2 + (float) (rotatedX * segmentC);
      y3 = y2 + (float) (rotatedY * segmentC);
      if (GameState2.game.drawLine(canvas, x2, y2, z, x3, y3, z, lineR, lineG, lineB, glowR, glowG, glowB) == -1) return -1;
    }
    return 1;
  }

  public static void fire()
  {
    // stepForward raises speed only below 23; shieldTimer is set to 1 either way.
    stepForward();
    GameState2.shieldTimer = 1;
  }

  public static void resetState()
  {
    GameState2.boostFrames = 0;
    GameState2.speed = 0;
    GameState2.dampShake();
    GameState2.dampShake();
  }

  /**
   * Standard 2D rotation of (dirX, dirY) by angle radians; an angle of 0 gives back the base
   * vector unchanged.
   */
  static void rotateDirection(double angle)
  {
    double cosA = Math.cos(angle);
    double sinA = Math.sin(angle);

    rotatedX = dirX * cosA - dirY * sinA;
    rotatedY = dirX * sinA + dirY * cosA;
  }

  private static void stepForward()
  {
    // The check comes before the add, so speed can end above 23: 22 plus a scale of 2 gives 24.
    // boostFrames is set to 6 on each accepted step.
    if (GameState2.speed < 23)
    {
      GameState2.boostFrames = 6;
      GameState2.speed += GameState2.scale;
    }
  }

  private static void setTrackFlag(int index, int value)
  {
    // Indices 12 and above are ignored, matching the 12-entry arrays.
    if (index >= 12) return;
    trackFlag[index] = value;
  }

  private static void setStopFlag(int index, int value)
  {
    if (index >= 12) return;
    stopFlag[index] = value;
  }

  /**
   * scrollX and scrollY are the drag displacement from the touch-down point; their magnitudes
   * choose vertical or horizontal handling, and the sign of scrollY picks markSlot or arm.
   */
  public static void steerSlot(float x, float y, float scrollX, float scrollY, int index)
  {
    float absY;

    // Only magnitudes are kept here: a drag of (-20, 15) becomes 20 and 15.
    if (!(scrollX >= 0.0f)) scrollX = -scrollX;
    absY = scrollY >= 0.0f ? scrollY : -scrollY;

    if (GameState.GAME_STATE_PLAYING == 3)
    {
      if (collideState[index] == 1)
      {
        direction:
        {
          float width = GameState2.getWindowWidth();

          // A drag counts as vertical when its vertical size exceeds 1.2 times its horizontal
          // size: (10, 15) is vertical since 15 > 12, while (20, 15) is horizontal since 15 < 24.
          // Either way nothing more happens until the size along that axis exceeds 7.
          if (absY > 1.2f * scrollX)
          {
            GameState2.resetSlotPartial(index);
            if (absY > 7f)
            {
              // Positive scrollY means the finger moved to larger screen y, which in libGDX touch
              // coordinates is downward.
              if (scrollY > 0f)
              {
                GameState2.markSlot(index);
              } else
              {
                GameState2.arm(index);
              }
            }
          } else
          {
            GameState2.resetSlotAux(index);
            if (scrollX > 7f)
            {
              // Measured from the touch-down x, so the thrust or turn grows with the full drag
              // length.
              float referenceX = startX[index];
              // Touches in the upper half steer, touches in the lower half turn.
              if (y < GameState2.getWindowHeight() / 2f)
              {
                verticalFlag = 1;
                horizontalFlag = 0;
              } else
              {
                verticalFlag = 0;
                horizontalFlag = 1;
              }

              if (verticalFlag == 1)
              {
                if (x > referenceX)
                {
                  // Both branches pass |x - referenceX| / width * 5.2, which is never negative. For
                  // example, 50 over a width of 500 gives 0.52.
                  GameState2.setThrust(-((referenceX - x) / width * 5.2f));
                  GameState2.turnLeft(index);
                } else
                {
                  GameState2.setThrust(-((x - referenceX) / width * 5.2f));
                  GameState2.turnRight(index);
                }
              } else if (horizontalFlag == 1)
              {
                if (x > referenceX)
                {
                  // Both branches pass |x - referenceX| / width * 1.2 in the same way.
                  GameState2.startTurn(index, -((referenceX - x) / width * 1.2f));
                } else
                {
                  GameState2.startForce(index, -((x - referenceX) / width * 1.2f));
                }
              }
            }
          }
        } // direction
      } // if collideState[index] == 1

      // Runs on each drag while stopFlag is set, apart from swipe steering; applyDrag gets only y,
      // so slider drags follow the vertical position.
      if (stopFlag[index] == 1)
      {
        lastResult = GameState2.game.probeDrag(x, y, index);
        if (lastResult == GameState2.game.sliderKind)
        {
          GameState2.game.applyDrag(y);
        }
      }
    }
  }

  @Override
  public boolean touchDown(int screenX, int screenY, int pointer, int button)
  {
    // Code 1 goes to handleTouch's start case; screen coordinates pass through unchanged as
    // floats.
    handleTouch(-1, 1, screenX, screenY, pointer);
    return false;
  }

  @Override
  public boolean mouseMoved(int screenX, int screenY)
  {
    return false;
  }

  @Override
  public boolean touchUp(int screenX, int screenY, int pointer, int button)
  {
    // Code 4 goes to handleTouch's release case.
    handleTouch(-1, 4, screenX, screenY, pointer);
    return false;
  }

  @Override
  public boolean keyDown(int keycode)
  {
    // The desktop backend sends Escape only here, never to keyTyped.
    if (keycode == Input.Keys.ESCAPE) quitRequested = 1;
    return false;
  }

  @Override
  public boolean keyTyped(char character)
  {
    // Each pair of cases is the upper- and lower-case character code of the letter in the called
    // method's name; 27 is the Escape character.
    switch (character)
    {
      case 27:
        quitRequested = 1;
        break;
      case 68:
      case 100:
        GameState2.game.pressD();
        break;
      case 70:
      case 102:
        GameState2.game.pressF();
        break;
      case 80:
      case 112:
        GameState2.game.pressP();
        break;
      case 84:
      case 116:
        GameState2.game.pressT();
        break;
      case 65:
      case 97:
        GameState2.game.pressA();
        break;
      case 66:
      case 98:
        GameState2.game.pressB();
        break;
      case 75:
      case 107:
        GameState2.game.pressK();
        break;
      case 76:
      case 108:
        GameState2.game.pressL();
        break;
      case 87:
      case 119:
        GameState2.game.pressW();
        break;
      case 88:
      case 120:
        GameState2.game.pressX();
        break;
    }

    // Held arrow keys act like A, D, W and X.
    if (Gdx.input.isKeyPressed(Input.Keys.LEFT))
    {
      // Left and right call twice and up and down once; these checks run only when keyTyped is
      // called, never from keyDown.
      GameState2.game.pressA();
      GameState2.game.pressA();
    }

    if (Gdx.input.isKeyPressed(Input.Keys.RIGHT))
    {
      GameState2.game.pressD();
      GameState2.game.pressD();
    }

    if (Gdx.input.isKeyPressed(Input.Keys.UP))
    {
      GameState2.game.pressW();
    }

    if (Gdx.input.isKeyPressed(Input.Keys.DOWN))
    {
      GameState2.game.pressX();
    }

    return false;
  }

  @Override
  public boolean keyUp(int keycode)
  {
    return false;
  }

  @Override
  public boolean touchCancelled(int screenX, int screenY, int pointer, int button)
  {
    // A cancelled touch is released like a lifted finger, so its slot does not stay active.
    return touchUp(screenX, screenY, pointer, button);
  }

  @Override
  public boolean scrolled(float amountX, float amountY)
  {
    return false;
  }

  @Override
  public boolean touchDragged(int screenX, int screenY, int pointer)
  {
    // Code 6 falls to handleTouch's default case, the drag path.
    handleTouch(-1, 6, screenX, screenY, pointer);
    return false;
  }

  public boolean handleTouch(int index, int action, float x, float y, int pointer)
  {
    int i;

    idleTimer = 0;
    // While GameState2.stepsLeft is positive every event is ignored, though idleTimer was already
    // zeroed.
    if (GameState2.stepsLeft > 0) return false;
    touchCount = 0;

    // slotMode is cleared for all 12 slots on each event, so only the slot just started by code 1
    // or 2 holds mode 1, and a drag leaves every slot at 0.
    for (i = 0; i < 12; i++)
    {
      slotMode[i] = 0;
    }

    switch (action)
    {
      case 1:
      case 2:
      {
        GameState2.game.onTouchStart();
        targetX[pointer] = x;
        targetY[pointer] = y;
        startTouch(targetX[pointer], targetY[pointer], pointer);
        return true;
      }

      case 3:
      case 4:
      case 5:
      {
        releaseTouch(pointer);
        return true;
      }

      default:
        // Drags steer only when settings.dragMode is 1; slotState is set to 1 regardless, and
        // drags return false while start and release return true.
        if (GameState2.game.settings.dragMode == 1)
        {
          GameScreen.updatePosition(x, y, pointer);
        }
        slotState[pointer] = 1;
        return false;
    }
  }

  public GameScreen()
  {
    pi = Math.PI;
  }

  public static float getScale(int index)
  {
    // Returns 1 for every index; index is never read.
    return 1f;
  }

  // Advances the xorshift generator and maps the result into the range starting at min.
  public static int randomRange(int min, int max)
  {
    int x;

    x = rngState;
    x ^= x << 13;
    x ^= x >> 17;
    x ^= x << 5;
    rngState = x;

    // When max > min the result lies in min to max - 1: x % spread keeps the remainder below
    // spread in size, and ~x turns a negative remainder r into -r - 1, so -3 becomes 2. Equal
    // bounds return 0, not min.
    int spread = max - min;
    if (spread == 0) return 0;

    x = x % spread;
    if (x < 0) x = ~x;
    return x + min;
  }

  public static void wrapCycle()
  {
    // Same steps as advanceCycle: 8 wraps to 0, and tick restarts at 0.
    cycleIndex++;
    if (cycleIndex > 8) cycleIndex = 0;
    tick = 0;
  }

  public static void advanceCycle()
  {
    cycleIndex++;
    if (cycleIndex > 8) cycleIndex = 0;
    tick = 0;
  }

  /**
   * Has no body; playEffect(20) calls it after restoring volumes.
   */
  public static void onIdle()
  {

  }

  public static void loadSounds()
  {
    // Must run before playEffect, setSoundVolume, muteAll or restoreVolumes, since they
    // dereference these fields with no null check. Effects load as Sound and can play as
    // overlapping instances; the three tracks load as Music and stream.
    swarmDieSound = Gdx.audio.newSound(Gdx.files.internal("swarmerdie.mp3"));
    shootSound = Gdx.audio.newSound(Gdx.files.internal("shoot.mp3"));
    clickSound = Gdx.audio.newSound(Gdx.files.internal("click1.mp3"));
    glassSound = Gdx.audio.newSound(Gdx.files.internal("breakingglass2.mp3"));
    boomSound = Gdx.audio.newSound(Gdx.files.internal("boomlowervolume.mp3"));
    electricSound = Gdx.audio.newSound(Gdx.files.internal("electric.mp3"));
    beepSound = Gdx.audio.newSound(Gdx.files.internal("retrobeep01.mp3"));
    healSound = Gdx.audio.newSound(Gdx.files.internal("healspell1.mp3"));
    fuelSound = Gdx.audio.newSound(Gdx.files.internal("fuellow9.mp3"));
    worbleSound = Gdx.audio.newSound(Gdx.files.internal("worble1.mp3"));
    // Loads the same file as beepSound but is a separate Sound with its own id and volume, 0.5
    // against 1.0.
    beepSound2 = Gdx.audio.newSound(Gdx.files.internal("retrobeep01.mp3"));
    goldSound = Gdx.audio.newSound(Gdx.files.internal("gold4.mp3"));
    missileSound = Gdx.audio.newSound(Gdx.files.internal("missilelaunch.mp3"));
    coinSound = Gdx.audio.newSound(Gdx.files.internal("coin3.mp3"));

    hourMusic = Gdx.audio.newMusic(Gdx.files.internal("hourx.mp3"));
    soulMusic = Gdx.audio.newMusic(Gdx.files.internal("soullabyrinth.mp3"));
    extinctMusic = Gdx.audio.newMusic(Gdx.files.internal("extinctearth.mp3"));

    // The three music tracks play one after another in a loop.
    hourMusic.setOnCompletionListener(new Music.OnCompletionListener()
    {
      @Override
      public void onCompletion(Music track)
      {
        soulMusic.play();
        // Each listener starts the next track and records its index, so currentTrack always names
        // the track the chain last started.
        currentTrack = 9;
      }
    });
    soulMusic.setOnCompletionListener(new Music.OnCompletionListener()
    {
      @Override
      public void onCompletion(Music track)
      {
        extinctMusic.play();
        currentTrack = 8;
      }
    });
    extinctMusic.setOnCompletionListener(new Music.OnCompletionListener()
    {
      @Override
      public void onCompletion(Music track)
      {
        hourMusic.play();
        currentTrack = 10;
      }
    });

    // Default volumes per playEffect index; play passes them to each new effect instance and
    // restoreVolumes reapplies them. Music indices 8 to 10 take effect only through
    // setSoundVolume, since playEffect starts music without a volume.
    volumes[0] = 1.0f;
    volumes[1] = 1.0f;
    volumes[2] = 0.3f;
    volumes[3] = 0.15f;
    volumes[4] = 0.5f;
    volumes[5] = 1.0f;
    volumes[6] = 1.0f;
    volumes[11] = 1.0f;
    volumes[12] = 0.4f;
    volumes[13] = 6.0f;
    volumes[14] = 0.5f;
    volumes[15] = 0.5f;
    volumes[16] = 0.2f;

    volumes[7] = 0.2f;

    volumes[8] = 0.3f;
    volumes[10] = 0.3f;
    volumes[9] = 0.3f;

    volumes[17] = 0.5f;
  }

  public static void releaseSounds()
  {
    // Each asset is disposed and then nulled, so a second call skips everything; loadSounds must
    // run again before any playback.
    if (swarmDieSound != null)
    {
      swarmDieSound.dispose();
      swarmDieSound = null;
    }
    if (shootSound != null)
    {
      shootSound.dispose();
      shootSound = null;
    }
    if (clickSound != null)
    {
      clickSound.dispose();
      clickSound = null;
    }
    if (glassSound != null)
    {
      glassSound.dispose();
      glassSound = null;
    }
    if (boomSound != null)
    {
      boomSound.dispose();
      boomSound = null;
    }
    if (electricSound != null)
    {
      electricSound.dispose();
      electricSound = null;
    }
    if (beepSound != null)
    {
      beepSound.dispose();
      beepSound = null;
    }
    if (healSound != null)
    {
      healSound.dispose();
      healSound = null;
    }
    if (fuelSound != null)
    {
      fuelSound.dispose();
      fuelSound = null;
    }
    if (worbleSound != null)
    {
      worbleSound.dispose();
      worbleSound = null;
    }
    if (beepSound2 != null)
    {
      beepSound2.dispose();
      beepSound2 = null;
    }
    if (goldSound != null)
    {
      goldSound.dispose();
      goldSound = null;
    }
    if (missileSound != null)
    {
      missileSound.dispose();
      missileSound = null;
    }
    if (coinSound != null)
    {
      coinSound.dispose();
      coinSound = null;
    }
    if (hourMusic != null)
    {
      hourMusic.dispose();
      hourMusic = null;
    }
    if (soulMusic != null)
    {
      soulMusic.dispose();
      soulMusic = null;
    }
    if (extinctMusic != null)
    {
      extinctMusic.dispose();
      extinctMusic = null;
    }
  }

  // 19 mutes everything, 20 restores the volumes; index 2 plays even while muted.
  public static void playEffect(int index)
  {
    // Negative indices are ignored; 18 and indices above 20 pass the guards but match no case.
    if (index < 0) return;

    if (index == 19 && index != 2)
    {
      GameScreen.muteAll();
      playEnabled = 0;
      return;
    }
    if (index == 20)
    {
      playEnabled = 1;
      GameScreen.restoreVolumes();
      GameScreen.onIdle();
      return;
    }
    if (playEnabled == 0 && index != 2) return;
    if (index < 18)
    {
      switch (index)
      {
        case 0:
          soundHandles[0] = swarmDieSound.play(volumes[index]);
          break;
        case 1:
          soundHandles[1] = shootSound.play(volumes[index]);
          break;
        case 2:
          soundHandles[2] = clickSound.play(volumes[index]);
          break;
        case 3:
          soundHandles[3] = boomSound.play(volumes[index]);
          break;
        case 4:
          soundHandles[4] = glassSound.play(volumes[index]);
          break;
        case 5:
          soundHandles[5] = electricSound.play(volumes[index]);
          break;
        case 6:
          soundHandles[6] = beepSound.play(volumes[index]);
          break;
        case 10:
          // Music starts without a volume argument and stores no id, and currentTrack is not
          // updated here.
          hourMusic.play();
          break;
        case 9:
          soulMusic.play();
          break;
        case 8:
          extinctMusic.play();
          break;
        case 11:
          soundHandles[11] = healSound.play(volumes[index]);
          break;
        case 12:
          soundHandles[12] = fuelSound.play(volumes[index]);
          break;
        case 13:
          soundHandles[13] = worbleSound.play(volumes[index]);
          break;
        case 14:
          soundHandles[14] = beepSound2.play(volumes[index]);
          break;
        case 15:
          soundHandles[15] = goldSound.play(volumes[index]);
          break;
        case 16:
          soundHandles[16] = missileSound.play(volumes[index]);
          break;
        case 17:
          soundHandles[17] = coinSound.play(volumes[index]);
          break;
      }
    }
  }
}
