/*
 * Checks GameScreen's sound state through its static fields and reads the private ones, the music
 * handle and the current track, by reflection. Each test runs its steps in a lambda passed to
 * Game.run, which hands back the lambda's return value. The track test uses that value to poll
 * from outside, sleeping between reads.
 */
package mesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.audio.Music;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

/**
 * Pausing mutes every sound and resuming brings the levels back; the three tracks play in turn.
 */
public class SoundTest {
    /**
     * Works only for static fields, since get(null) has no instance to read from; a wrong name
     * throws NoSuchFieldException.
     */
    static Object read(String name) throws Exception {
        Field field = GameScreen.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    @Test
    public void pauseMutesAndResumeRestores() throws Exception {
        Game.run(() -> {
            Music music = (Music) read("hourMusic");
            Game.app.pause();
            assertEquals(0, GameScreen.playEnabled);
            assertEquals(0.0f, music.getVolume(), 0.0f);
            Game.app.resume();
            assertEquals(1, GameScreen.playEnabled);
            assertEquals(0.3f, music.getVolume(), 0.001f);
            return null;
        });
    }

    @Test
    public void onlyAPauseFromPlayingIsUndoneByResume() throws Exception {
        Game.run(() -> {
            // After effect 19 the pause does not count as a pause from playing, so resume leaves
            // playEnabled at 0; effect 20 is what sets it back to 1.
            GameScreen.playEffect(19);
            Game.app.pause();
            Game.app.resume();
            assertEquals(0, GameScreen.playEnabled);
            // While muted only the click (index 2) plays.
            GameScreen.playEffect(2);
            GameScreen.playEffect(20);
            assertEquals(1, GameScreen.playEnabled);
            return null;
        });
    }

    @Test
    public void eachTrackStartsTheNextWhenItEnds() throws Exception {
        Set<Object> tracks = new HashSet<>();
        Game.run(() -> {
            GameScreen.playEffect(10);
            return null;
        });
        // Polls every 100 ms, at most 40 times (about 4 s), and stops early once three distinct
        // tracks are seen; the set drops repeated reads of the same track.
        for (int i = 0; i < 40 && tracks.size() < 3; ++i) {
            Thread.sleep(100);
            tracks.add(Game.run(() -> read("currentTrack")));
        }
        assertTrue(tracks.toString(), tracks.contains(10) && tracks.contains(9) && tracks.contains(8));
    }
}
