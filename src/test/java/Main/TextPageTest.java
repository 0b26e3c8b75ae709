/*
 * Opens Intro and Help from the menu, checks that every wrapped line fits the page width, and
 * holds down and up to test both ends of the scroll.
 */
package Main;

import static Main.Phone.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Font;

import org.junit.Test;

/** Job 7: Intro and Help wrap their text to the page and scroll no further than its last line. */
public class TextPageTest {
    @Test
    public void textFitsThePageAndScrollsWithinIt() {
        startToMenu();
        // Left three times from Start wraps 1 to 6, 5, then 4, the Intro item.
        press(LEFT, LEFT, LEFT, FIRE);
        assertEquals("intro", 4, num("state"));
        assertLinesFit();
        // Back to the menu, then right from Intro reaches Help.
        press(SOFT_RIGHT, RIGHT, FIRE);
        assertEquals("help", 5, num("state"));
        assertLinesFit();

        int textHeight = ((Vector<?>) get(canvas, "textLines")).size() * ((Font) get(canvas, "textFont")).getHeight();
        // The deepest scroll is one and a half times the text height less the view: 20 lines of 16
        // px would give 480 minus viewHeight.
        int last = textHeight * 3 / 2 - num("viewHeight");
        assertTrue(last > 0);
        hold(DOWN, "the last line", () -> num("scrollOffset") == last);
        long until = System.currentTimeMillis() + 500;
        // Holding on at the bottom must not move the offset any further.
        hold(DOWN, "half a second more", () -> System.currentTimeMillis() > until);
        assertEquals("never past the last line", last, num("scrollOffset"));
        hold(UP, "the top", () -> num("scrollOffset") == 0);
        press(SOFT_RIGHT);
        assertEquals(0, num("state"));
    }

    private static void assertLinesFit() {
        Font font = (Font) get(canvas, "textFont");
        Vector<?> lines = (Vector<?>) get(canvas, "textLines");
        assertTrue(lines.size() > 1);
        for (Object line : lines) {
            assertTrue("too wide: " + line, font.stringWidth((String) line) <= num("textWidth"));
        }
    }
}
