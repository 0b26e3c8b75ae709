package Main;

import static Main.Phone.*;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Job 2: the main menu's six items wrap both ways, and fire opens the chosen one. */
public class MenuTest {
    @Test
    public void itemsWrapAndFireOpensTheChosenOne() {
        startToMenu();
        press(LEFT);
        assertEquals("left from Start reaches Exit", 6, num("menuIndex"));
        press(KEY_6);
        assertEquals("right from Exit reaches Start", 1, num("menuIndex"));
        press(RIGHT, KEY_6, KEY_4);
        assertEquals(2, num("menuIndex"));
        press(FIRE);
        assertEquals("stage select open", 2, num("state"));
    }
}
