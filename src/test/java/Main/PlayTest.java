/*
 * Plays stage 1 by key and by setting the pen through reflection, checking the pen's speed and
 * edge, a find, a repeated find, a miss, the photo switch and the hint, in that order, since each
 * check relies on the counts left by the one before.
 */
package Main;

import static Main.Phone.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 4: the pen, marking spots, misses, the other photo and the '#' hint. */
public class PlayTest {
    @Test
    public void penMarksMissesOtherPhotoAndHint() {
        startToMenu();
        press(FIRE);
        Object stage = stage();
        int width = num(stage, "spriteWidth");
        // The pen speeds up while a key is held, so both conditions are awaited together.
        hold(RIGHT, "the pen at the right edge at top speed",
                () -> num(stage, "cursorX") == width && num(stage, "cursorStep") == 8);
        await("the slow step again once released", () -> num(stage, "cursorStep") == 2);
        assertEquals("the pen stops at the edge", width, num(stage, "cursorX"));

        int[][] spots = (int[][]) get(stage, "scaledPoints");
        fireAt(spots[0][0], spots[0][1]);
        assertEquals(4, num("spotsLeft"));
        // Index 4 of a spot row is set to 1 once that spot is found.
        assertEquals(1, spots[0][4]);
        fireAt(spots[0][0], spots[0][1]);
        assertEquals("a found spot is no miss", 600, num("timeLimit"));
        assertFalse((Boolean) get(canvas, "wrongFlash"));
        assertEquals(4, num("spotsLeft"));

        long missed = System.currentTimeMillis();
        fireAt(0, 0);
        assertTrue("the error banner", (Boolean) get(canvas, "wrongFlash"));
        // A miss takes 10 from the limit: 600 becomes 590.
        assertEquals(590, num("timeLimit"));
        await("the banner to go", () -> !(Boolean) get(canvas, "wrongFlash"));
        assertTrue(System.currentTimeMillis() - missed >= 1000);

        press(SOFT_LEFT);
        assertEquals("the other photo", 1, num(stage, "selected"));
        // slideShift returns to 0 once the switch to the other photo has finished.
        await("the slide to end", () -> num("slideShift") == 0);

        press(HASH);
        // With spots[0] already found, the hint marks spots[1] and counts it as a find.
        assertEquals(1, spots[1][4]);
        assertEquals(3, num("spotsLeft"));
        assertTrue("the tool shows the hint used", (Boolean) get(canvas, "hintUsed"));
        press(HASH);
        assertEquals("one hint a stage", 3, num("spotsLeft"));
    }
}
