package mesh;

import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import java.util.Iterator;

public class GameScreen2 extends b0.d_2 {

   private static g0.f_2 gl;
   private static Screen prevScreen;
   private static Screen nextScreen;
   private static j0.f_2 ball;
   private static m0.a_2<j0.f_2> balls;
   private static long spawnTime;
   public static GameScreen game = new GameScreen();
   private static h0.b_2 largeFont = null;
   private static h0.b_2 smallFont = null;
   private static c0.c_2 dropSound = null;
   private static h0.f_2 shapes = null;
   private static g0.j_2 camera = null;
   public static HudRenderer renderer = new HudRenderer();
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
   static c0.a_2 music = null;
   static int initialized = 0;
   static int enabled = 1;
   static int maxSteps = 10;
   static int step = 0;
   int pausedFlag;
   final short[] buffer;
   int speed;

   /**
    * One second of mono samples: 44100 shorts.
    */
   public GameScreen2(Screen prev, Screen next) {
      int size = sampleRate * 1;
      this.buffer = new short[size];
      this.speed = 1;
      prevScreen = prev;
      nextScreen = next;
   }

   /**
    * Index 0 gives the large font; any other index gives the small one.
    */
   public static h0.b_2 fontFor(int index) {
      h0.b_2 font;
      if(index == 0) {
         font = largeFont;
      } else {
         font = smallFont;
      }

      return font;
   }

   public static int isDesktop() {
      int desktop;
      if(b0.i_2.a.f() == b0.c_2.a_2.Desktop) {
         desktop = 1;
      } else {
         desktop = 0;
      }

      return desktop;
   }

   @Override
   public void a() {
      GameScreen.releaseSounds();
      TextureCache.disposeAll();

      if(dropSound != null) {
         dropSound.a();
         dropSound = null;
      }

      if(largeFont != null) {
         largeFont.a();
         largeFont = null;
      }

      if(smallFont != null) {
         smallFont.a();
         smallFont = null;
      }

      if(shapes != null) {
         shapes.a();
         shapes = null;
      }

   }

   /**
    * The play flag is saved before the effect, so c() can tell whether to play its effect on
    * return.
    */
   @Override
   public void b() {
      this.pausedFlag = GameScreen.playEnabled;
      GameScreen.playEffect(19);
      ++showCount;
   }

   @Override
   public void c() {
      super.c();
      if(this.pausedFlag == 1) {
         GameScreen.playEffect(20);
      }

      ++hideCount;
   }

   @Override
   public void d(int width, int height) {
      if(gameMode == 1) {
         // Sizes come from the graphics query rather than from the passed width and height.
         GameState2.resize(b0.i_2.b.c(), b0.i_2.b.g());
      }

      if(shelfMode == 1) {
         shelf.resize();
      }

   }

   @Override
   public void e() {
      gl = b0.i_2.h;
      TextureCache.setRenderer(gl);
      b0.i_2.b.f(screenWidth, screenHeight);
      screenWidth = (int)GameState2.getInputY();
      screenHeight = (int)GameState2.getInputX();
      GameState2.setScreenWidth(screenWidth);
      GameState2.setScreenHeight(screenHeight);
      FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
      // Glyphs are generated only for these characters; text drawn with these fonts should stay
      // within them.
      parameter.characters = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789.!'()>?:";
      FreeTypeFontGenerator generator = new FreeTypeFontGenerator(b0.i_2.e.a("agoestoesannormal.ttf"));
      // Example at width 1280: the large font gets 18 px and the small one 14 px, while the size
      // fields keep 18.29 and 14.22.
      parameter.size = (int)((float)screenWidth / 70.0F);
      largeFontSize = (float)screenWidth / 70.0F;
      largeFont = generator.generateFont(parameter);
      parameter.size = (int)((float)screenWidth / 90.0F);
      smallFontSize = (float)screenWidth / 90.0F;
      smallFont = generator.generateFont(parameter);
      // Disposed only after both fonts are generated from it.
      generator.dispose();
      largeFont.z(1.0F, 0.0F, 0.0F, 1.0F);
      b0.i_2.d.b(game);
      if(camera == null) {
         camera = new g0.j_2();
      }

      camera.a(false, screenWidth, screenHeight);
      if(shapes == null) {
         shapes = new h0.f_2();
      }

      if(gameMode == 1) {
         // Game state is created once per process, but sounds and the start screen run on every
         // call.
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
         dropSound = b0.i_2.c.r(b0.i_2.e.a("drop.mp3"));
         j0.f_2 bucket = new j0.f_2();
         ball = bucket;
         // 368 is half of 736, so the bucket starts centred.
         bucket.e = 368.0F;
         bucket.f = 20.0F;
         bucket.g = 64.0F;
         bucket.h = 64.0F;
         balls = new m0.a_2<>();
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
   public void f() {
      gl.m0(16640);
      if(gameMode == 1) {
         if(initialized != 0) {
            GameState2.updateFrame();
            gl.l(3042);
            gl.s(1, 771);
            GameState2.game.applyMatrix(GameState2.matrixBuffer);
         }

         camera.b();
         shapes.C(camera.f);
         gl.Y(2884);
         shapes.i();
         renderer.drawHud(shapes);
         if(shadowMode == 1) {
            largeFont.z(0.8F, 0.0F, 1.0F, 1.0F);
         }

         shapes.z();
      }

      if(shelfMode == 1) {
         shelf.render();
      }

      if(dropMode == 1) {
         camera.b();
         shapes.C(camera.f);
         gl.Y(2884);
         shapes.i();
         h0.f_2 batch = shapes;
         g0.m_2 texture = TextureCache.bucketTexture;
         j0.f_2 bucket = ball;
         batch.x(texture, bucket.e, bucket.f);
         Iterator iterator = balls.iterator();

         while(iterator.hasNext()) {
            j0.f_2 drop = (j0.f_2)iterator.next();
            shapes.x(TextureCache.dropletTexture, drop.e, drop.f);
         }

         shapes.z();
         bucket = ball;
         // Clamping happens after the draw. 736 plus the 64-wide sprite puts its right edge at
         // 800.
         if(bucket.e < 0.0F) {
            bucket.e = 0.0F;
         }

         if(bucket.e > 736.0F) {
            bucket.e = 736.0F;
         }

         // a new drop every second
         if(m0.w_2.a() - spawnTime > 1000000000L) {
            this.spawnBall();
         }

         iterator = balls.iterator();

         while(iterator.hasNext()) {
            j0.f_2 drop = (j0.f_2)iterator.next();
            // Falls 200 units per second of frame time and is dropped once its top edge (y + 64)
            // is below 0.
            drop.f -= b0.i_2.b.e() * 200.0F;
            if(drop.f + 64.0F < 0.0F) {
               iterator.remove();
            }

            if(drop.c(ball)) {
               dropSound.g();
               iterator.remove();
            }
         }
      }

      // The exit request is checked only after the whole frame has been drawn.
      if(GameScreen.quitRequested == 1) {
         b0.i_2.a.h();
      }

   }

   private void spawnBall() {
      j0.f_2 drop = new j0.f_2();
      // Spawns at the top at a random x in 0..736, and restarts the one-second spawn timer.
      drop.e = j0.b_2.h(0, 736);
      drop.f = 480.0F;
      drop.g = 64.0F;
      drop.h = 64.0F;
      balls.a(drop);
      spawnTime = m0.w_2.a();
   }
}
