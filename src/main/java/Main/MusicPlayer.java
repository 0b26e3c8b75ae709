package Main;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

public final class MusicPlayer implements PlayerListener
{
    private Player player;
    private VolumeControl volume;

    /**
     * A missing resource is only logged. Any failure while building the player is caught and
     * printed; the game then runs without music.
     */
    public MusicPlayer(final String resourceName) {
        final InputStream inputStream = this.getClass().getResourceAsStream(resourceName);
        if (inputStream == null) {
            System.out.println("Error happens: InputStream not found " + resourceName);
        }
        try {
            // Config.useMidi picks MIDI; otherwise the stream is played as MPEG audio.
            if (Config.useMidi) {
                this.player = Manager.createPlayer(inputStream, "audio/midi");
            }
            else {
                this.player = Manager.createPlayer(inputStream, "audio/mpeg");
            }
            // The player must be realized before its volume control can be fetched; prefetching
            // makes the first start quicker.
            this.player.realize();
            this.player.addPlayerListener(this);
            this.player.prefetch();
            // The music repeats up to 9999 times.
            this.player.setLoopCount(9999);
            this.volume = (VolumeControl) this.player.getControl("VolumeControl");
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void play() {
        try {
            if (this.player != null) {
                this.player.start();
            }
        }
        catch (MediaException ex) {
            ex.printStackTrace();
        }
    }

    public final void playerUpdate(final Player source, final String event, final Object eventData) {
    }

    /**
     * A level of 0 stops playback. Any other level restarts the player unless it is already
     * STARTED. Errors during this are ignored.
     */
    public final void setVolume(final int level) {
        System.out.println("a");
        try {
            this.volume.setLevel(level);
            if (this.volume.getLevel() == 0) {
                this.player.stop();
            }
            else if (this.volume.getLevel() != 0 && this.player.getState() != Player.STARTED) {
                this.play();
            }
        }
        catch (Exception ex) {}
    }
}
