package Main;

import static Main.Phone.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

/** Job 1: the host starts the MIDlet; two logos fade in and out, then the menu shows. Arrows pressed
 * on a logo, before stage 1 loads, are taken without harm. */
public class StartTest {
    @Test
    public void logosFadeThenMenuShowsWithStageOneLoaded() {
        start();
        assertEquals("the first logo", 21, num("state"));
        press(LEFT, RIGHT);
        await("the first logo to fade in", () -> num("fadeStep") == 15);
        await("the second logo", () -> num("state") == 22);
        await("the main menu", () -> num("state") == 0);
        await("stage 1 loaded", () -> stage() != null);
        assertEquals(1, num("stageNum"));
        assertEquals(1, num("menuIndex"));
        assertNotNull(get(stage(), "sprites"));
    }
}
