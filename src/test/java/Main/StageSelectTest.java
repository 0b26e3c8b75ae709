/*
 * Walks stage select from the menu, checking that the choice stops at both ends, then plays stage
 * 9 alone to the cleared screen.
 */
package Main;

import static Main.Phone.*;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Job 5: choosing a stage from 1 to 9 and playing it alone on 180 s. */
public class StageSelectTest {
    @Test
    public void choiceStopsAtOneAndNineAndTheStagePlaysAlone() {
        startToMenu();
        press(RIGHT, FIRE);
        assertEquals(2, num("state"));
        // Left on stage 1 stays at 1.
        press(LEFT);
        assertEquals(1, num("stageNum"));
        // Nine right presses would pass 9 without the stop.
        for (int i = 0; i < 9; i++) {
            press(RIGHT);
        }
        assertEquals(9, num("stageNum"));
        press(SOFT_RIGHT);
        assertEquals(0, num("state"));
        // KEY_5 acts as fire on the menu item still chosen.
        press(KEY_5);
        assertEquals(2, num("state"));

        press(SOFT_LEFT);
        // A single stage plays in its own state, 10, rather than the run's 1.
        assertEquals(10, num("state"));
        assertEquals(9, num("stageNum"));
        assertEquals(180, num("timeLimit"));
        clearStage();
        await("the cleared screen", () -> num("state") == 8);
    }
}
