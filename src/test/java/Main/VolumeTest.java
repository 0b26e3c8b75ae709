package Main;

import static Main.Phone.*;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

import org.junit.Test;

/**
 * Job 6: the volume level stops at 0 and 6 and each change reaches the music player. On this host
 * the MIDI VolumeControl forgets every level, so the test puts in one that keeps it, and the
 * player's state shows what MusicPlayer.setVolume did with it.
 */
public class VolumeTest {
    @Test
    public void levelStopsAtZeroAndSixAndReachesThePlayer() {
        startToMenu();
        Object music = get(canvas, "music");
        Player player = (Player) get(music, "player");
        List<Integer> levels = new ArrayList<>();
        set(music, "volume", new VolumeControl() {
            private int level;

            public int setLevel(int value) {
                levels.add(value);
                return level = value;
            }

            public int getLevel() {
                return level;
            }

            public void setMute(boolean mute) {
            }

            public boolean isMuted() {
                return false;
            }
        });

        press(RIGHT, RIGHT, FIRE);
        assertEquals(3, num("state"));
        press(LEFT);
        assertEquals(0, num("volumeLevel"));
        assertEquals("stopped at 0", Player.PREFETCHED, player.getState());
        for (int i = 0; i < 7; i++) {
            press(RIGHT);
        }
        assertEquals(6, num("volumeLevel"));
        assertEquals("playing", Player.STARTED, player.getState());
        press(LEFT, FIRE);
        assertEquals(0, num("state"));
        assertEquals(Arrays.asList(0, 16, 33, 50, 66, 83, 100, 100, 83, 83), levels);

        press(LEFT, LEFT, FIRE);
        assertEquals(1, num("state"));
        assertEquals("applied again when a run starts", Integer.valueOf(83), levels.get(levels.size() - 1));
        assertEquals(11, levels.size());
    }
}
