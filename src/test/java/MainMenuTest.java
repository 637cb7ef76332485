/*
 * Checks the main menu's cursor movement and how its exit is reached. The cursor stays put across
 * screen visits, so each press sequence starts from wherever the previous screen left it. Which
 * cell was reached is confirmed by the screen that opens.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class MainMenuTest {

    @Test
    void cursorStopsAtTheEdgesOfEachRow() throws Exception {
        Phone.startToMenu(Phone.RIGHT_SOFT);
        // LEFT and UP from the top-left cell have nothing to move to, so FIRE still opens Instant
        // Play.
        Phone.press(Phone.LEFT, Phone.UP, Phone.FIRE);
        Phone.waitFor(TeamSelectCanvas.class);
        Phone.press(Phone.RIGHT_SOFT);
        Phone.waitFor(GameScreen.class);

        // Only one RIGHT moves; the other two are stopped at the row's edge, and FIRE opens
        // tournament creation.
        Phone.press(Phone.RIGHT, Phone.RIGHT, Phone.RIGHT, Phone.FIRE);
        Phone.waitFor(TeamSelectCanvas2.class);
        Phone.press(Phone.RIGHT_SOFT);
        Phone.waitFor(GameScreen.class);

        // Three DOWNs from the top row stop at the bottom row, the RIGHTs keep the cursor in the
        // same column, and FIRE opens the rules.
        Phone.press(Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.RIGHT, Phone.RIGHT, Phone.FIRE);
        Phone.waitFor(RulesCanvas.class);
        Phone.press(Phone.FIRE);
        Phone.waitFor(GameScreen.class);

        // One row up in the same column is About.
        Phone.press(Phone.UP, Phone.FIRE);
        Phone.waitFor(AboutCanvas.class);
    }

    @Test
    void rightSoftOpensAndClosesTheExitConfirmationAndLeftSoftThereExits() throws Exception {
        Taso3D2010sac midlet = Phone.startToMenu(Phone.RIGHT_SOFT);
        GameScreen menu = midlet.menuScreen;
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(1, Phone.field(menu, "screenState"));
        Phone.press(Phone.FIRE);
        assertSame(menu, Phone.current(), "fire opens nothing behind the exit confirmation");
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(0, Phone.field(menu, "screenState"));
        // The first RIGHT_SOFT opens the confirmation again, and LEFT_SOFT inside it ends the
        // MIDlet.
        Phone.press(Phone.RIGHT_SOFT, Phone.LEFT_SOFT);
        assertTrue(Phone.exited(midlet));
    }

    @Test
    void exitCellExits() throws Exception {
        Taso3D2010sac midlet = Phone.startToMenu(Phone.LEFT_SOFT);
        Phone.press(Phone.DOWN, Phone.RIGHT, Phone.RIGHT, Phone.RIGHT, Phone.FIRE);
        assertTrue(Phone.exited(midlet));
    }
}
