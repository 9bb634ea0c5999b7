/*
 * Keeps a fixed set of libGDX textures in static fields and maps their OpenGL handles into a
 * 32-slot id table, so other code can bind them by slot number. loadAllTextures creates each
 * texture from an internal asset and passes the handle of most of them to registerTexture.
 * loadGroundTexture replaces the slot-9 texture, and disposeAll frees every texture field and sets
 * it to null. Binding goes through the GL20 object given to setGlState, which must be called
 * before bindTexture or bindSecondTexture. Creating a libGDX Texture needs a live GL context, so
 * the load methods belong on the rendering thread after the application has started.
 */
package mesh;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;

public class TextureCache {
    private static Texture shipTexture;
    private static Texture reserveTexture;
    /**
     * Package-visible, unlike the other texture fields; loadAllTextures creates these two textures
     * but gives them no slot.
     */
    static Texture bucketTexture;
    static Texture dropletTexture;
    private static Texture extraTexture;
    private static Texture auxTexture;
    /**
     * Stays null until setGlState is called.
     */
    private static GL20 glState;
    /**
     * Counts successful registerTexture calls, not distinct slots, so registering a slot again, as
     * loadGroundTexture does for slot 9, adds one more.
     */
    public static int loadedCount;
    private static Texture timeTexture;
    private static Texture menusTexture;
    private static Texture spareTexture;
    private static Texture ashishiTexture;
    private static Texture skyTexture;
    private static Texture saucerTexture;
    private static Texture buildingsTexture;
    private static Texture scifiTexture;
    private static Texture reberuTexture;
    private static Texture groundTexture;
    private static Texture backupTexture;
    private static Texture animsTexture;
    private static Texture stumpyTexture;
    private static Texture standbyTexture;
    private static Texture meterTexture;
    private static Texture mainPauseTexture;
    private static Texture stumpy2Texture;
    private static Texture pauseGrayTexture;
    private static Texture missionSelectBkTexture;
    private static Texture missionSelectTexture;
    private static Texture explosionTexture;
    private static Texture lightningTexture;
    private static Texture fireballTexture;
    /**
     * Indexed by slot. Entries that were never registered stay 0, and binding 0 binds GL's default
     * texture rather than any loaded one.
     */
    static int[] textureIds;

    /**
     * Each field is checked for null first, so a second call, or a call before loading, finds
     * nothing to dispose. The id table and loadedCount keep their values.
     */
    static void disposeAll() {
        if (TextureCache.timeTexture != null) {
            // dispose frees the GL texture, and nulling the field lets a later disposeAll skip it.
            TextureCache.timeTexture.dispose();
            TextureCache.timeTexture = null;
        }
        if (TextureCache.menusTexture != null) {
            TextureCache.menusTexture.dispose();
            TextureCache.menusTexture = null;
        }
        if (TextureCache.spareTexture != null) {
            TextureCache.spareTexture.dispose();
            TextureCache.spareTexture = null;
        }
        if (TextureCache.ashishiTexture != null) {
            TextureCache.ashishiTexture.dispose();
            TextureCache.ashishiTexture = null;
        }
        if (TextureCache.skyTexture != null) {
            TextureCache.skyTexture.dispose();
            TextureCache.skyTexture = null;
        }
        if (TextureCache.saucerTexture != null) {
            TextureCache.saucerTexture.dispose();
            TextureCache.saucerTexture = null;
        }
        if (TextureCache.buildingsTexture != null) {
            TextureCache.buildingsTexture.dispose();
            TextureCache.buildingsTexture = null;
        }
        if (TextureCache.scifiTexture != null) {
            TextureCache.scifiTexture.dispose();
            TextureCache.scifiTexture = null;
        }
        if (TextureCache.reberuTexture != null) {
            TextureCache.reberuTexture.dispose();
            TextureCache.reberuTexture = null;
        }
        if (TextureCache.groundTexture != null) {
            TextureCache.groundTexture.dispose();
            TextureCache.groundTexture = null;
        }
        if (TextureCache.backupTexture != null) {
            TextureCache.backupTexture.dispose();
            TextureCache.backupTexture = null;
        }
        if (TextureCache.animsTexture != null) {
            TextureCache.animsTexture.dispose();
            TextureCache.animsTexture = null;
        }
        if (TextureCache.stumpyTexture != null) {
            TextureCache.stumpyTexture.dispose();
            TextureCache.stumpyTexture = null;
        }
        if (TextureCache.standbyTexture != null) {
            TextureCache.standbyTexture.dispose();
            TextureCache.standbyTexture = null;
        }
        if (TextureCache.meterTexture != null) {
            TextureCache.meterTexture.dispose();
            TextureCache.meterTexture = null;
        }
        if (TextureCache.mainPauseTexture != null) {
            TextureCache.mainPauseTexture.dispose();
            TextureCache.mainPauseTexture = null;
        }
        if (TextureCache.stumpy2Texture != null) {
            TextureCache.stumpy2Texture.dispose();
            TextureCache.stumpy2Texture = null;
        }
        if (TextureCache.pauseGrayTexture != null) {
            TextureCache.pauseGrayTexture.dispose();
            TextureCache.pauseGrayTexture = null;
        }
        if (TextureCache.missionSelectBkTexture != null) {
            TextureCache.missionSelectBkTexture.dispose();
            TextureCache.missionSelectBkTexture = null;
        }
        if (TextureCache.missionSelectTexture != null) {
            TextureCache.missionSelectTexture.dispose();
            TextureCache.missionSelectTexture = null;
        }
        if (TextureCache.explosionTexture != null) {
            TextureCache.explosionTexture.dispose();
            TextureCache.explosionTexture = null;
        }
        if (TextureCache.lightningTexture != null) {
            TextureCache.lightningTexture.dispose();
            TextureCache.lightningTexture = null;
        }
        if (TextureCache.fireballTexture != null) {
            TextureCache.fireballTexture.dispose();
            TextureCache.fireballTexture = null;
        }
        if (TextureCache.shipTexture != null) {
            TextureCache.shipTexture.dispose();
            TextureCache.shipTexture = null;
        }
        if (TextureCache.reserveTexture != null) {
            TextureCache.reserveTexture.dispose();
            TextureCache.reserveTexture = null;
        }
        if (TextureCache.bucketTexture != null) {
            TextureCache.bucketTexture.dispose();
            TextureCache.bucketTexture = null;
        }
        if (TextureCache.dropletTexture != null) {
            TextureCache.dropletTexture.dispose();
            TextureCache.dropletTexture = null;
        }
        if (TextureCache.extraTexture != null) {
            TextureCache.extraTexture.dispose();
            TextureCache.extraTexture = null;
        }
        if (TextureCache.auxTexture != null) {
            TextureCache.auxTexture.dispose();
            TextureCache.auxTexture = null;
        }
    }

    /**
     * An out-of-range slot returns 0, the same value as a slot that was never registered, so
     * bindTexture binds GL texture 0 in both cases.
     */
    public static int getTextureId(final int index) {
        if (index >= 0 && index < 32) {
            return TextureCache.textureIds[index];
        }
        return 0;
    }

    /**
     * Variants 0 and 1 choose between two ground images. The current ground texture is disposed
     * first in every case, so any other variant leaves groundTexture null and returns without
     * loading anything.
     */
    public static void loadGroundTexture(final int variant) {
        if (TextureCache.groundTexture != null) {
            TextureCache.groundTexture.dispose();
            TextureCache.groundTexture = null;
        }
        Texture groundTexture;
        if (variant == 0) {
            groundTexture = new Texture(Gdx.files.internal("groundgray2000x2000.jpg"));
        }
        else {
            if (variant != 1) {
                return;
            }
            groundTexture = new Texture(Gdx.files.internal("ground1c2000x2000.jpg"));
        }
        TextureCache.groundTexture = groundTexture;
        // getTextureObjectHandle gives the GL texture name that glBindTexture expects.
        final int id = groundTexture.getTextureObjectHandle();
        registerTexture(9, id);
        // The slot is also written directly, so slot 9 gets the new handle even when
        // registerTexture refuses because loadedCount has reached 32.
        TextureCache.textureIds[9] = id;
    }

    /**
     * Makes 27 registerTexture calls, which leaves loadedCount at 27 if it started at 0, so five
     * more registrations can succeed afterwards. Slots 2 and 28 to 31 are not registered by this
     * method.
     */
    static void loadAllTextures() {
        TextureCache.bucketTexture = new Texture(Gdx.files.internal("bucket.png"));
        TextureCache.dropletTexture = new Texture(Gdx.files.internal("droplet.png"));
        TextureCache.menusTexture = new Texture(Gdx.files.internal("menus1.png"));
        registerTexture(1, TextureCache.menusTexture.getTextureObjectHandle());
        TextureCache.timeTexture = new Texture(Gdx.files.internal("time1a2000x2000jpg.jpg"));
        registerTexture(0, TextureCache.timeTexture.getTextureObjectHandle());
        TextureCache.skyTexture = new Texture(Gdx.files.internal("sky1600x1800.jpg"));
        registerTexture(4, TextureCache.skyTexture.getTextureObjectHandle());
        // The earlier buildings (6, 23), saucer (5), reberu (8) and ashishi (3, 25) loads keep
        // their own fields (spare, backup, standby, reserve, extra, aux), so disposeAll reaches
        // every texture loaded here.
        TextureCache.spareTexture = new Texture(Gdx.files.internal("buildings1.jpg"));
        registerTexture(6, TextureCache.spareTexture.getTextureObjectHandle());
        TextureCache.backupTexture = new Texture(Gdx.files.internal("buildings2.jpg"));
        registerTexture(23, TextureCache.backupTexture.getTextureObjectHandle());
        TextureCache.buildingsTexture = new Texture(Gdx.files.internal("buildings2hl.jpg"));
        registerTexture(27, TextureCache.buildingsTexture.getTextureObjectHandle());
        TextureCache.meterTexture = new Texture(Gdx.files.internal("meter.png"));
        registerTexture(12, TextureCache.meterTexture.getTextureObjectHandle());
        TextureCache.standbyTexture = new Texture(Gdx.files.internal("saucerb.jpg"));
        registerTexture(5, TextureCache.standbyTexture.getTextureObjectHandle());
        TextureCache.saucerTexture = new Texture(Gdx.files.internal("newsaucere.jpg"));
        registerTexture(22, TextureCache.saucerTexture.getTextureObjectHandle());
        TextureCache.scifiTexture = new Texture(Gdx.files.internal("scifi3t.png"));
        registerTexture(7, TextureCache.scifiTexture.getTextureObjectHandle());
        TextureCache.reserveTexture = new Texture(Gdx.files.internal("testimage1was.png"));
        registerTexture(8, TextureCache.reserveTexture.getTextureObjectHandle());
        TextureCache.reberuTexture = new Texture(Gdx.files.internal("reberubuilding1.jpg"));
        registerTexture(24, TextureCache.reberuTexture.getTextureObjectHandle());
        // Uses the same image as variant 0 of loadGroundTexture, on slot 9, which that method
        // later overwrites.
        TextureCache.groundTexture = new Texture(Gdx.files.internal("groundgray2000x2000.jpg"));
        registerTexture(9, TextureCache.groundTexture.getTextureObjectHandle());
        TextureCache.animsTexture = new Texture(Gdx.files.internal("animsb.png"));
        registerTexture(10, TextureCache.animsTexture.getTextureObjectHandle());
        TextureCache.stumpyTexture = new Texture(Gdx.files.internal("stumpynchabullwrathjonas.png"));
        registerTexture(11, TextureCache.stumpyTexture.getTextureObjectHandle());
        TextureCache.pauseGrayTexture = new Texture(Gdx.files.internal("pause1grayd.jpg"));
        registerTexture(15, TextureCache.pauseGrayTexture.getTextureObjectHandle());
        TextureCache.mainPauseTexture = new Texture(Gdx.files.internal("mainpause2.png"));
        registerTexture(13, TextureCache.mainPauseTexture.getTextureObjectHandle());
        TextureCache.missionSelectBkTexture = new Texture(Gdx.files.internal("missionselectbk1.png"));
        registerTexture(16, TextureCache.missionSelectBkTexture.getTextureObjectHandle());
        TextureCache.missionSelectTexture = new Texture(Gdx.files.internal("missionselect1.png"));
        registerTexture(17, TextureCache.missionSelectTexture.getTextureObjectHandle());
        TextureCache.extraTexture = new Texture(Gdx.files.internal("ashishigraythree.png"));
        registerTexture(3, TextureCache.extraTexture.getTextureObjectHandle());
        TextureCache.auxTexture = new Texture(Gdx.files.internal("ashishi3b.png"));
        registerTexture(25, TextureCache.auxTexture.getTextureObjectHandle());
        TextureCache.ashishiTexture = new Texture(Gdx.files.internal("dispatchergreen400x400.jpg"));
        registerTexture(26, TextureCache.ashishiTexture.getTextureObjectHandle());
        TextureCache.explosionTexture = new Texture(Gdx.files.internal("ajexplosionshortened.png"));
        registerTexture(18, TextureCache.explosionTexture.getTextureObjectHandle());
        TextureCache.lightningTexture = new Texture(Gdx.files.internal("netcake3lightning.png"));
        registerTexture(19, TextureCache.lightningTexture.getTextureObjectHandle());
        TextureCache.stumpy2Texture = new Texture(Gdx.files.internal("stumpy2.png"));
        registerTexture(14, TextureCache.stumpy2Texture.getTextureObjectHandle());
        TextureCache.fireballTexture = new Texture(Gdx.files.internal("jonasfireball2048x128.png"));
        registerTexture(20, TextureCache.fireballTexture.getTextureObjectHandle());
        TextureCache.shipTexture = new Texture(Gdx.files.internal("ship2b.png"));
        registerTexture(21, TextureCache.shipTexture.getTextureObjectHandle());
    }

    // Stores the id in the slot; returns 1 on success, -1 if the slot is out of range or 32 ids were already registered.
    public static int registerTexture(final int slot, final int textureId) {
        // The limit counts calls rather than filled slots, so registering one slot over and over
        // also reaches it. A refused call leaves textureIds unchanged.
        if (slot >= 0 && slot < 32 && TextureCache.loadedCount < 32) {
            ++TextureCache.loadedCount;
            TextureCache.textureIds[slot] = textureId;
            return 1;
        }
        return -1;
    }

    /**
     * Only stores the reference; every later bind call uses the GL20 object stored most recently.
     */
    public static void setGlState(final GL20 glState) {
        TextureCache.glState = glState;
    }

    /**
     * setGlState must run first because glState starts null. An unknown slot binds texture 0.
     */
    public static void bindTexture(final int slot) {
        // Binds to GL_TEXTURE_2D on whichever texture unit is active at the time of the call.
        TextureCache.glState.glBindTexture(GL20.GL_TEXTURE_2D, getTextureId(slot));
    }

    // Binds the texture on texture unit 1, then makes unit 0 active again.
    public static void bindSecondTexture(final int index) {
        // The unit must be switched before binding because glBindTexture affects only the active
        // unit; switching back to unit 0 afterwards keeps later bindTexture calls on unit 0.
        TextureCache.glState.glActiveTexture(GL20.GL_TEXTURE1);
        TextureCache.glState.glBindTexture(GL20.GL_TEXTURE_2D, getTextureId(index));
        TextureCache.glState.glActiveTexture(GL20.GL_TEXTURE0);
    }

    static {
        // Runs before any static method, so textureIds exists before the first registration or
        // lookup.
        TextureCache.loadedCount = 0;
        TextureCache.textureIds = new int[32];
    }
}
