package Main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet that the phone's runtime starts: it makes the one game canvas and shows it.
 */
public final class GameMID extends MIDlet {
    static GameMID midlet;
    static ScrapbookCanvas canvas;

    public GameMID() {
        midlet = this;
    }

    protected final void startApp() {
        // The canvas starts its game thread when it is made, so it is made once; a resume after a
        // pause shows the same canvas again.
        if (canvas == null) {
            canvas = new ScrapbookCanvas(false);
        }
        Display.getDisplay(this).setCurrent(canvas);
    }

    protected final void pauseApp() {
    }

    protected final void destroyApp(final boolean unconditional) {
    }
}
