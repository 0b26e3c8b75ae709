/*
 * Drives one whole run through Phone's keypad and reflection helpers: stage 1 is cleared and left
 * during its banner, a new run then clears stages 1 to 9 in turn, and a third run is ended by
 * emptying the clock.
 */
package Main;

import static Main.Phone.*;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Job 3: Start plays all nine stages on one clock, to the cleared screen or to time up. */
public class FullRunTest {
    @Test
    public void nineStagesOnOneClockEndClearedOrTimedOut() throws InterruptedException {
        startToMenu();
        press(FIRE);
        clearStage();
        // The 300 ms sleep keeps the back press inside the banner that follows the last find.
        Thread.sleep(300);
        press(SOFT_RIGHT);
        assertEquals("back from play, during the clear banner", 0, num("state"));
        press(FIRE);
        // 1700 ms outlasts the 1500 ms banner, so a banner left over from the abandoned run would
        // have moved the stage on by now.
        Thread.sleep(1700);
        assertEquals(1, num("state"));
        assertEquals("a run begun during the banner stays on stage 1", 1, num("stageNum"));
        assertEquals(5, num("spotsLeft"));
        assertEquals(600, num("timeLimit"));
        for (int n = 1; n < 9; n++) {
            long started = ((Number) get(canvas, "startTime")).longValue();
            clearStage();
            int next = n + 1;
            await("stage " + next, () -> num("stageNum") == next && num("spotsLeft") == 5);
            // The clock start moves forward by exactly 1500 ms for each banner, so that time is
            // not counted.
            assertEquals("the banner is not charged to the clock", started + 1500,
                    ((Number) get(canvas, "startTime")).longValue());
        }
        clearStage();
        await("the cleared screen", () -> num("state") == 8);
        press(SOFT_RIGHT);
        assertEquals(0, num("state"));

        press(FIRE);
        assertEquals(1, num("stageNum"));
        set(canvas, "timeLimit", 0);
        await("time up", () -> num("state") == 9);
        press(SOFT_RIGHT);
        assertEquals(0, num("state"));
    }
}
