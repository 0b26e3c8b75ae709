/*
 * Checks Helper.wrapText by calling it directly, and measures the radius in which fire finds a
 * spot by firing at offsets from stage 1's first spot and watching the limit and the count.
 */
package Main;

import static Main.Phone.*;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Font;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules the jobs rest on: how text is wrapped, and the circle a press finds spots in. */
public class RulesTest {
    @BeforeClass
    public static void startGame() {
        // One start serves both tests, so the second begins on the menu.
        startToMenu();
    }

    @Test
    public void wrapTextBreaksAtNewlinesThenSpacesThenWidth() {
        Font font = (Font) get(canvas, "textFont");
        // Two newlines in a row leave an empty line between.
        assertEquals(Arrays.asList("ab", "", "cd"), wrap("ab\n\ncd", 1000));
        // One pixel short of the whole line, it breaks after the space, which stays on the first
        // part.
        assertEquals("a line just too wide is not taken whole at its newline",
                Arrays.asList("aaaa ", "bbbb", "cc"), wrap("aaaa bbbb\ncc", font.stringWidth("aaaa bbbb") - 1));
        // A line exactly as wide as the limit fits, so the limit is inclusive.
        assertEquals(Arrays.asList("one two ", "three"), wrap("one two three", font.stringWidth("one two ")));
        assertEquals("a word with no space is cut at the width",
                Arrays.asList("aaaaa", "aaaaa"), wrap("aaaaaaaaaa", font.stringWidth("aaaaa")));
    }

    @Test
    public void fireFindsSpotsWithinElevenPixelsOnly() {
        press(FIRE);
        int[] spot = ((int[][]) get(stage(), "scaledPoints"))[0];
        // Offset (8, 8) is about 11.3 px from the centre, past 11, so it costs 10 from 600.
        fireAt(spot[0] + 8, spot[1] + 8);
        assertEquals("the corner of the square is outside the circle", 590, num("timeLimit"));
        fireAt(spot[0] + 12, spot[1]);
        assertEquals(580, num("timeLimit"));
        assertEquals(5, num("spotsLeft"));
        // Exactly 11 px finds the spot, where 12 px missed.
        fireAt(spot[0] + 11, spot[1]);
        assertEquals(4, num("spotsLeft"));
        // Offset (-7, -8) is about 10.6 px away; the spot is already found, so nothing changes.
        fireAt(spot[0] - 7, spot[1] - 8);
        assertEquals("inside the circle is no miss", 580, num("timeLimit"));
    }

    private static List<?> wrap(String text, int width) {
        // wrapText is static and is reached by class name in the MIDlet's class loader.
        return (List<?>) call("Main.Helper", "wrapText", text, get(canvas, "textFont"), width, " ");
    }
}
