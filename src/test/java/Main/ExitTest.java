package Main;

import static Main.Phone.*;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Job 8: the exit page goes back with the right soft key and ends the MIDlet with the left. */
public class ExitTest {
    @Test
    public void rightSoftGoesBackAndLeftSoftEndsTheMidlet() {
        startToMenu();
        press(LEFT, FIRE);
        assertEquals(6, num("state"));
        press(SOFT_RIGHT);
        assertEquals(0, num("state"));
        press(FIRE);
        assertEquals(6, num("state"));
        send(SOFT_LEFT);
        await("the host to take the MIDlet down", () -> MIDletBridge.getCurrentMIDlet() != midlet);
    }
}
