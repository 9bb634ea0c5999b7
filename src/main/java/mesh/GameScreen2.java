/*
 * Runs a libGDX application whose setup and per-frame work are switched by static mode flags: the
 * game branch hands frames to GameState2 and draws a HUD, the shelf branch drives a Shelf, and the
 * drop branch runs a small falling-drop loop. create must run before render, because it builds the
 * GL handle, fonts, camera and sprite batch that render and fontFor read. All of this lives in
 * static fields, so every instance shares it. dispose releases sounds, textures, fonts and the
 * batch and nulls each field.
 */
package mesh;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.AudioDevice;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;
import java.util.Iterator;

public class GameScreen2 extends ApplicationAdapter {

   /**
    * Assigned in create; every GL call in render goes through it.
    */
   private static GL20 gl;
   private static Screen prevScreen;
   private static Screen nextScreen;
   private static Rectangle ball;
   private static Array<Rectangle> balls;
   private static long spawnTime;
   public static GameScreen game = new GameScreen();
   private static BitmapFont largeFont = null;
   private static BitmapFont smallFont = null;
   private static Sound dropSound = null;
   private static SpriteBatch shapes = null;
   private static OrthographicCamera camera = null;
   public static HudRenderer renderer = new HudRenderer();
   /**
    * Each mode flag counts as on only when it equals 1; with these defaults only the gameMode
    * branches of create and render run.
    */
   static int dropMode = 0;
   static int shelfMode = 0;
   static int gameMode = 1;
   static int shadowMode = 1;
   public static Shelf shelf = null;
   static int screenWidth = 1280;
   static int screenHeight = 720;
   static float largeFontSize = 20.0F;
   static float smallFontSize = 10.0F;
   static int showCount = 0;
   static int hideCount = 0;

   static int sampleIndex = 0;
   static int sampleCursor = 0;

   static int loadCount = 0;
   static int errorCount = 0;

   static int channels = 1;
   static int sampleRate = 44100;
   private static short[] samples = new short[44100];
   public static float[] gains = new float[10];
   static float lineWidth = 0.0F;
   static int frameCount = 0;
   static AudioDevice music = null;
   /**
    * Guards the one-time GameState2 setup, so a repeated create does not rebuild it.
    */
   static int initialized = 0;
   static int enabled = 1;
   static int maxSteps = 10;
   static int step = 0;
   /**
    * Snapshot of GameScreen.playEnabled taken in pause; resume plays effect 20 only when it was 1.
    */
   int pausedFlag;
   final short[] buffer;
   int speed;

   public GameScreen2(Screen prev, Screen next) {
      // One second of samples: 44100 shorts at the default rate.
      int size = sampleRate * 1;
      this.buffer = new short[size];
      this.speed = 1;
      // Stored in static fields, so a second instance overwrites them for all instances.
      prevScreen = prev;
      nextScreen = next;
   }

   /**
    * Index 0 gives the large font and any other value gives the small one; both are null before
    * create and after dispose.
    */
   public static BitmapFont fontFor(int index) {
      BitmapFont font;
      if(index == 0) {
         font = largeFont;
      } else {
         font = smallFont;
      }

      return font;
   }

   /**
    * Returns 1 on the desktop backend and 0 on any other, as an int rather than a boolean.
    */
   public static int isDesktop() {
      int desktop;
      if(Gdx.app.getType() == ApplicationType.Desktop) {
         desktop = 1;
      } else {
         desktop = 0;
      }

      return desktop;
   }

   @Override
   public void dispose() {
      // Each owned resource is null-checked and then nulled, so a second dispose call does not
      // dispose anything twice.
      GameScreen.releaseSounds();
      TextureCache.disposeAll();

      if(dropSound != null) {
         dropSound.dispose();
         dropSound = null;
      }

      if(largeFont != null) {
         largeFont.dispose();
         largeFont = null;
      }

      if(smallFont != null) {
         smallFont.dispose();
         smallFont = null;
      }

      if(shapes != null) {
         shapes.dispose();
         shapes = null;
      }

   }

   @Override
   public void pause() {
      this.pausedFlag = GameScreen.playEnabled;
      GameScreen.playEffect(19);
      // showCount goes up on each pause and hideCount on each resume.
      ++showCount;
   }

   @Override
   public void resume() {
      super.resume();
      if(this.pausedFlag == 1) {
         GameScreen.playEffect(20);
      }

      ++hideCount;
   }

   @Override
   public void resize(int width, int height) {
      if(gameMode == 1) {
         // Uses the current backbuffer size from Gdx.graphics rather than the width and height
         // arguments.
         GameState2.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
      }

      if(shelfMode == 1) {
         // shelf is only created by create when shelfMode is 1, so this needs that create to have
         // run first.
         shelf.resize();
      }

   }

   @Override
   public void create() {
      gl = Gdx.gl20;
      TextureCache.setGlState(gl);
      // Asks for a 1280x720 window at the defaults, then adopts the size GameState2 reports, which
      // may differ.
      Gdx.graphics.setWindowedMode(screenWidth, screenHeight);
      screenWidth = (int)GameState2.getWindowWidth();
      screenHeight = (int)GameState2.getWindowHeight();
      GameState2.setScreenWidth(screenWidth);
      GameState2.setScreenHeight(screenHeight);
      FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
      parameter.characters = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789.!'()>?:";
      FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("agoestoesannormal.ttf"));
      // Font sizes follow window width: at 1280, 1280/70 gives size 18 (18.29 kept as a float) and
      // 1280/90 gives 14.
      parameter.size = (int)(screenWidth / 70.0F);
      largeFontSize = screenWidth / 70.0F;
      largeFont = generator.generateFont(parameter);
      parameter.size = (int)(screenWidth / 90.0F);
      smallFontSize = screenWidth / 90.0F;
      smallFont = generator.generateFont(parameter);
      // The generator can be disposed once both fonts exist.
      generator.dispose();
      largeFont.setColor(1.0F, 0.0F, 0.0F, 1.0F);
      Gdx.input.setInputProcessor(game);
      if(camera == null) {
         camera = new OrthographicCamera();
      }

      // y-up projection covering 0..screenWidth by 0..screenHeight.
      camera.setToOrtho(false, screenWidth, screenHeight);
      if(shapes == null) {
         shapes = new SpriteBatch();
      }

      if(gameMode == 1) {
         // GameState2 setup happens once, but sounds load, effect 10 plays and startScreen runs on
         // every create.
         if(initialized == 0) {
            initialized = 1;
            GameState2.setGlState(gl);
            GameState2.create();
            GameState2.resize(screenWidth, screenHeight);
            GameState2.resetPosition();
         }

         GameScreen.loadSounds();
         GameScreen.playEffect(10);
         GameState2.game.startScreen();
      }

      TextureCache.loadAllTextures();
      if(dropMode == 1) {
         dropSound = Gdx.audio.newSound(Gdx.files.internal("drop.mp3"));
         Rectangle bucket = new Rectangle();
         ball = bucket;
         // 368 lies midway between the clamp bounds 0 and 736 that render applies.
         bucket.x = 368.0F;
         bucket.y = 20.0F;
         bucket.width = 64.0F;
         bucket.height = 64.0F;
         balls = new Array<>();
         this.spawnBall();
      }

      if(shelfMode == 1) {
         if(shelf == null) {
            shelf = new Shelf();
         }

         Shelf.init(gl);
         shelf.load();
      }

   }

   @Override
   public void render() {
      // Clears color and depth every frame, before any branch draws.
      gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
      if(gameMode == 1) {
         if(initialized != 0) {
            // Advances the game a frame, then sets premultiplied-alpha blending (ONE,
            // ONE_MINUS_SRC_ALPHA) for what GameState2 draws.
            GameState2.updateFrame();
            gl.glEnable(GL20.GL_BLEND);
            gl.glBlendFunc(GL20.GL_ONE, GL20.GL_ONE_MINUS_SRC_ALPHA);
            GameState2.game.applyMatrix(GameState2.matrixBuffer);
         }

         camera.update();
         shapes.setProjectionMatrix(camera.combined);
         gl.glDisable(GL20.GL_CULL_FACE);
         shapes.begin();
         renderer.drawHud(shapes);
         if(shadowMode == 1) {
            // Runs after drawHud, so the new color shows up in text drawn with largeFont from then
            // on.
            largeFont.setColor(0.8F, 0.0F, 1.0F, 1.0F);
         }

         shapes.end();
      }

      if(shelfMode == 1) {
         shelf.render();
      }

      if(dropMode == 1) {
         camera.update();
         shapes.setProjectionMatrix(camera.combined);
         gl.glDisable(GL20.GL_CULL_FACE);
         shapes.begin();
         SpriteBatch batch = shapes;
         Texture texture = TextureCache.bucketTexture;
         Rectangle bucket = ball;
         // The bucket and every drop are drawn in one begin/end pair.
         batch.draw(texture, bucket.x, bucket.y);
         Iterator iterator = balls.iterator();

         while(iterator.hasNext()) {
            Rectangle drop = (Rectangle)iterator.next();
            shapes.draw(TextureCache.dropletTexture, drop.x, drop.y);
         }

         shapes.end();
         bucket = ball;
         // Keeps the 64-wide bucket's x within 0..736.
         if(bucket.x < 0.0F) {
            bucket.x = 0.0F;
         }

         if(bucket.x > 736.0F) {
            bucket.x = 736.0F;
         }

         // a new drop every second
         if(TimeUtils.nanoTime() - spawnTime > 1000000000L) {
            this.spawnBall();
         }

         iterator = balls.iterator();

         while(iterator.hasNext()) {
            Rectangle drop = (Rectangle)iterator.next();
            // Drops fall 200 units per second scaled by frame time; from y 480 a drop is removed
            // after about (480+64)/200 = 2.72 seconds.
            drop.y -= Gdx.graphics.getDeltaTime() * 200.0F;
            if(drop.y + 64.0F < 0.0F) {
               iterator.remove();
            }

            // A drop touching the bucket plays the sound and is removed.
            if(drop.overlaps(ball)) {
               dropSound.play();
               iterator.remove();
            }
         }
      }

      // Checked after drawing, so the current frame still renders before exit.
      if(GameScreen.quitRequested == 1) {
         Gdx.app.exit();
      }

   }

   /**
    * Places a 64x64 drop at a random whole x in 0..736 at y 480 and restarts the one-second spawn
    * timer.
    */
   private void spawnBall() {
      Rectangle drop = new Rectangle();
      drop.x = MathUtils.random(0, 736);
      drop.y = 480.0F;
      drop.width = 64.0F;
      drop.height = 64.0F;
      balls.add(drop);
      spawnTime = TimeUtils.nanoTime();
   }
}
