/*
 * Checks the help, about, settings and rules screens opened from the main menu. Scroll and section
 * limits are confirmed by reading private fields by reflection after each key. The settings test
 * also checks the saved options record and that startApp reads it back. The last test builds the
 * help text without showing it, then checks how it is wrapped and split into sections.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.jupiter.api.Test;

class MenuScreensTest {

    @Test
    void helpTurnsSectionsScrollsAndGoesBack() throws Exception {
        Taso3D2010sac midlet = Phone.startToMenu(Phone.RIGHT_SOFT);
        Phone.press(Phone.DOWN, Phone.FIRE);
        HelpCanvas help = Phone.waitFor(HelpCanvas.class);
        int[] sectionStart = (int[]) Phone.field(help, "sectionStartLine");

        Phone.press(Phone.DOWN, Phone.DOWN);
        assertEquals(2, Phone.field(help, "scrollLine"));
        Phone.press(Phone.UP, Phone.UP, Phone.UP);
        assertEquals(0, Phone.field(help, "scrollLine"));

        // Four RIGHTs stop at section 3, the last of four. Each section change jumps scrollLine to
        // that section's first line.
        Phone.press(Phone.RIGHT, Phone.RIGHT, Phone.RIGHT, Phone.RIGHT);
        assertEquals(3, Phone.field(help, "currentSection"));
        assertEquals(sectionStart[3], Phone.field(help, "scrollLine"));
        Phone.press(Phone.LEFT);
        assertEquals(2, Phone.field(help, "currentSection"));
        assertEquals(sectionStart[2], Phone.field(help, "scrollLine"));

        Phone.press(Phone.FIRE);
        Phone.waitFor(GameScreen.class);
        // The help screen is on the menu's second cell, and the menu reports 1 in firstItem after
        // coming back from it.
        assertEquals(1, midlet.menuScreen.firstItem);
    }

    @Test
    void aboutGoesBackOrOpensThePublishersAddressAndExits() throws Exception {
        Taso3D2010sac midlet = Phone.startToMenu(Phone.RIGHT_SOFT);
        Phone.press(Phone.DOWN, Phone.RIGHT, Phone.FIRE);
        Phone.waitFor(AboutCanvas.class);
        Phone.press(Phone.RIGHT_SOFT);
        Phone.waitFor(GameScreen.class);
        // The menu cursor is still on About, so FIRE opens it again; this time FIRE rather than
        // RIGHT_SOFT is used to go back.
        Phone.press(Phone.FIRE);
        Phone.waitFor(AboutCanvas.class);
        Phone.press(Phone.FIRE);
        Phone.waitFor(GameScreen.class);
        Phone.press(Phone.FIRE);
        Phone.waitFor(AboutCanvas.class);
        Phone.press(Phone.LEFT_SOFT);
        assertTrue(Phone.exited(midlet));
    }

    @Test
    void settingsApplyAndSaveTheOptionsThatTheNextStartReads() throws Exception {
        Taso3D2010sac midlet = Phone.startToMenu(Phone.RIGHT_SOFT);
        Phone.press(Phone.DOWN, Phone.DOWN, Phone.FIRE);
        Phone.waitFor(SettingsCanvas.class);
        // Changes one option and then leaves with RIGHT_SOFT, so nothing is applied.
        Phone.press(Phone.DOWN, Phone.RIGHT, Phone.RIGHT_SOFT);
        Phone.waitFor(GameScreen.class);
        assertTrue(midlet.efektdurumu, "right soft goes back without applying");

        Phone.press(Phone.FIRE);
        Phone.waitFor(SettingsCanvas.class);
        // Sets the first option on, the second off and the fourth off, leaves the third as it was,
        // and applies the changes with LEFT_SOFT.
        Phone.press(Phone.LEFT, Phone.DOWN, Phone.RIGHT, Phone.DOWN, Phone.DOWN, Phone.LEFT, Phone.LEFT_SOFT);
        Phone.waitFor(GameScreen.class);
        assertTrue(midlet.muzikdurumu);
        assertFalse(midlet.efektdurumu);
        assertTrue(midlet.titresimdurumu);
        assertFalse(midlet.isimdurumu);
        RecordStore options = RecordStore.openRecordStore("Secenekler", false);
        // Each digit is one option, in the order of the four flags, with 0 for on and 1 for off:
        // music on, effects off, vibration on, names off gives "0101".
        assertEquals("0101", new String(options.getRecord(1)));
        options.closeRecordStore();

        // Setting two flags in memory and calling startApp again shows that the flags are read
        // back from the record store rather than kept.
        midlet.efektdurumu = true;
        midlet.isimdurumu = true;
        midlet.startApp();
        assertFalse(midlet.efektdurumu);
        assertTrue(midlet.titresimdurumu);
        assertFalse(midlet.isimdurumu);
    }

    @Test
    void rulesScrollAndFireGoesBack() throws Exception {
        Taso3D2010sac midlet = Phone.startToMenu(Phone.RIGHT_SOFT);
        Phone.press(Phone.DOWN, Phone.DOWN, Phone.RIGHT, Phone.FIRE);
        RulesCanvas rules = Phone.waitFor(RulesCanvas.class);
        // UP at the top leaves the offset at 0.
        Phone.press(Phone.UP);
        assertEquals(0, Phone.field(rules, "scrollOffset"));
        // Three DOWNs and one UP give an offset of 2, so each key moves one step.
        Phone.press(Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.UP);
        assertEquals(2, Phone.field(rules, "scrollOffset"));
        Phone.press(Phone.FIRE);
        Phone.waitFor(GameScreen.class);
        assertTrue(midlet.menuScreen.isShown());
    }

    @Test
    void helpWrapsEachParagraphWithinTheBoxAndStartsEachSectionWithItsTitle() throws Exception {
        // The canvas is built and initialised directly, so its wrapped lines can be checked
        // without going through the menu.
        Taso3D2010sac midlet = Phone.start("Taso3D2010sac");
        HelpCanvas help = new HelpCanvas(midlet);
        help.init();
        String[] lines = (String[]) Phone.field(help, "wrappedLines");
        int lineCount = (Integer) Phone.field(help, "lineCount");
        int[] sectionStart = (int[]) Phone.field(help, "sectionStartLine");
        int[] sectionLines = (int[]) Phone.field(help, "sectionLineCount");
        int wrapWidth = (Integer) Phone.field(help, "wrapWidth");

        String[] titles = {"Objective", "Instant Play Mode", "Tournament Mode", "Keys"};
        int total = 0;
        for (int section = 0; section < titles.length; section++) {
            assertEquals(titles[section], lines[sectionStart[section]]);
            // Each section starts where the ones before it end. For example, if sections 0 and 1
            // have 5 and 7 lines, the starts are 0, 5 and 12.
            assertEquals(total, sectionStart[section]);
            total += sectionLines[section];
        }
        assertEquals(lineCount, total);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < lineCount; i++) {
            // Line width is estimated as characters times the fixed character width from the
            // MIDlet, and it must stay strictly inside the wrap width.
            assertTrue(lines[i].length() * midlet.font1genisligi < wrapWidth, lines[i]);
            text.append(lines[i]).append(' ');
        }
        // Joining the lines with single spaces must give back the whole sentence, so wrapping only
        // breaks the text at spaces.
        assertTrue(text.toString().contains("Try to play your best and win the tournament cup!"));
        // The Keys section has its title, one blank line, and then its key lines one after another
        // with no blank line between them.
        assertEquals(" ", lines[sectionStart[3] + 1], "a blank line follows each paragraph up to the last title");
        assertEquals("UP/2: Move Up", lines[sectionStart[3] + 2]);
        assertEquals("DOWN/8: Move Down", lines[sectionStart[3] + 3], "and none after");
    }
}
