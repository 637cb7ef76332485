/*
 * Drives Instant Play end to end through the emulated phone: picking two teams, watching the match
 * run, pausing, leaving early and running out the clock. openMatch and startMatch assume the main
 * menu is showing with its cursor on the Instant Play cell. waitUntil polls a screen's private int
 * field, read by reflection, until it holds a target value. StartTest and TournamentTest reuse it
 * for their own screens. Each test first reaches the menu through Phone.startToMenu, because the
 * helpers press keys relative to that screen.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class InstantPlayTest {

    /** From the main menu, Instant Play with the given keys on the team screen, then left soft. */
    static SoccerCanvas openMatch(int... teamKeys) throws Exception {
        // A menu that has just been reached has its cursor on the first cell, so this single FIRE
        // opens the team screen.
        Phone.press(Phone.FIRE);
        // The team keys are sent only once the team screen is current, so that none of them reach
        // the menu instead.
        Phone.waitFor(TeamSelectCanvas.class);
        Phone.press(teamKeys);
        Phone.press(Phone.LEFT_SOFT);
        return Phone.waitFor(SoccerCanvas.class);
    }

    /** As openMatch, then waits until the match is in play. */
    static SoccerCanvas startMatch(int... teamKeys) throws Exception {
        SoccerCanvas match = openMatch(teamKeys);
        // In these tests gameState 5 is the state in which the match is running.
        waitUntil(match, "gameState", 5);
        return match;
    }

    /**
     * Polls every 20 ms for up to 20 seconds, and fails with the field's last value when the time
     * runs out.
     */
    static void waitUntil(Object screen, String field, int value) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        // Integer.equals is true only for another Integer, so the field must be declared int; a
        // short or long field with the same number would never match and the wait would time out.
        while (!Integer.valueOf(value).equals(Phone.field(screen, field))) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError(field + " is " + Phone.field(screen, field) + ", not " + value);
            }
            Thread.sleep(20);
        }
    }

    @Test
    void playsAMatchBetweenTheChosenTeamsAndShowsTheResult() throws Exception {
        Taso3D2010sac midlet = Phone.startToMenu(Phone.RIGHT_SOFT);
        SoccerCanvas match = openMatch(Phone.RIGHT, Phone.RIGHT, Phone.DOWN, Phone.LEFT);
        java.util.Set<Object> ballPlaces = new java.util.HashSet<>();
        java.util.Set<Object> playerPlaces = new java.util.HashSet<>();
        java.util.Set<Object> cameraPlaces = new java.util.HashSet<>();
        long end = System.currentTimeMillis() + 20000;
        // Loops until the match is in play and its clock has shown at least one whole second, and
        // samples positions on every pass, including those made during kick-off set-up.
        while (!Integer.valueOf(5).equals(Phone.field(match, "gameState")) || (Long) Phone.field(match, "elapsedSeconds") < 1) {
            assertTrue(System.currentTimeMillis() < end, "the match starts and its clock runs");
            // The position arrays are still null until the match has set them up, so sampling
            // waits for them.
            if (Phone.field(match, "playerPos") != null) {
                ballPlaces.add(Phone.field(match, "ballX") + "," + Phone.field(match, "ballY"));
                // Tracks a single coordinate of a single player on side 1, which is enough to see
                // movement.
                playerPlaces.add(((float[][][]) Phone.field(match, "playerPos"))[1][5][0]);
                cameraPlaces.add(Phone.field(match, "cameraX"));
            }
            Thread.sleep(20);
        }
        // RIGHT, RIGHT moves team 1 from 0 to 2, then DOWN moves to team 2 and LEFT takes it from
        // 1 to 0, which gives {2, 0}.
        assertArrayEquals(new int[] {2, 0}, match.teamIds);
        assertTrue(ballPlaces.size() > 1, "the ball moves");
        assertTrue(playerPlaces.size() > 1, "the players move");
        assertTrue(cameraPlaces.size() > 1, "the camera moves");

        // LEFT_SOFT pauses, UP from the top item wraps to the last item, which leaves the match,
        // and FIRE confirms it.
        Phone.press(Phone.LEFT_SOFT, Phone.UP, Phone.FIRE);
        ScoreCanvas result = Phone.waitFor(ScoreCanvas.class);
        assertEquals("Uruguay", result.messages[0]);
        assertEquals("S.Africa", result.messages[3]);
        // Leaving the match counts as a 0:3 loss for the side that left, so the messages hold the
        // names at 0 and 3 and the scores at 1 and 4.
        assertEquals("0", result.messages[1], "leaving the match forfeits it");
        assertEquals("3", result.messages[4]);
        assertEquals(null, midlet.matchScreen, "the finished match is freed");

        // DOWN on the result screen returns to the main menu.
        Phone.press(Phone.DOWN);
        Phone.waitFor(GameScreen.class);
    }

    @Test
    void teamScreenCyclesThroughAllTeamsAndGoesBack() throws Exception {
        Phone.startToMenu(Phone.RIGHT_SOFT);
        Phone.press(Phone.FIRE);
        Phone.waitFor(TeamSelectCanvas.class);
        Phone.press(Phone.RIGHT_SOFT);
        Phone.waitFor(GameScreen.class);
        // LEFT wraps team 1 from 0 to 35. The second DOWN changes neither team, and RIGHT, RIGHT
        // takes team 2 from 1 to 3.
        SoccerCanvas match = startMatch(Phone.LEFT, Phone.DOWN, Phone.DOWN, Phone.RIGHT, Phone.RIGHT);
        assertArrayEquals(new int[] {35, 3}, match.teamIds, "team 1 wraps from the first to the last");
    }

    @Test
    void kitColoursAndFacesComeFromTheTeamData() throws Exception {
        Phone.startToMenu(Phone.RIGHT_SOFT);
        // Three RIGHTs give team 1 id 3, then DOWN, RIGHT gives team 2 id 2; side 0's short name
        // is then checked against id 3.
        SoccerCanvas match = startMatch(Phone.RIGHT, Phone.RIGHT, Phone.RIGHT, Phone.DOWN, Phone.RIGHT);
        TeamData data = new TeamData();
        int[][] kits = (int[][]) Phone.field(match, "kitColors");
        int[][] faces = (int[][]) Phone.field(match, "playerFaceId");
        for (int side = 0; side < 2; side++) {
            int team = match.teamIds[side];
            for (int part = 0; part < 3; part++) {
                int[] rgb = data.getKitColors(team, 0)[part];
                // Each kit part is packed as 0xRRGGBB, so for example {255, 128, 0} becomes
                // 16744448.
                assertEquals((rgb[0] << 16) | (rgb[1] << 8) | rgb[2], kits[side][part]);
            }
            for (int player = 0; player < 11; player++) {
                assertEquals(data.getPlayerFace(team, player), faces[side][player]);
            }
        }
        assertEquals("FRA", ((String[][]) Phone.field(match, "teamNames"))[0][1]);
    }

    @Test
    void pauseMenuStopsTheClockSwitchesOptionsAndContinues() throws Exception {
        Taso3D2010sac midlet = Phone.startToMenu(Phone.RIGHT_SOFT);
        // With no team keys the match uses the team screen's default pair.
        SoccerCanvas match = startMatch();
        Phone.press(Phone.LEFT_SOFT);
        assertEquals((short) 1, Phone.field(match, "screenState"));
        long paused = (Long) Phone.field(match, "elapsedSeconds");
        // A little over two seconds, so the clock would move at least twice if it kept running.
        Thread.sleep(2200);
        assertEquals(paused, Phone.field(match, "elapsedSeconds"), "the clock stands still while paused");

        // Each DOWN, FIRE toggles the next option below Continue; the three toggles turn off the
        // three flags that were on.
        Phone.press(Phone.DOWN, Phone.FIRE, Phone.DOWN, Phone.FIRE, Phone.DOWN, Phone.FIRE);
        assertFalse(midlet.efektdurumu);
        assertFalse(midlet.titresimdurumu);
        assertFalse(midlet.isimdurumu);
        Phone.press(Phone.FIRE);
        assertTrue(midlet.isimdurumu);

        // Three UPs return to Continue at the top; FIRE resumes the match and sets screenState
        // back to 0.
        Phone.press(Phone.UP, Phone.UP, Phone.UP, Phone.FIRE);
        assertEquals((short) 0, Phone.field(match, "screenState"));
        Thread.sleep(300);
        long resumed = (Long) Phone.field(match, "elapsedSeconds");
        // A difference of at most one second shows the clock left out the time spent paused rather
        // than jumping past it.
        assertTrue(resumed - paused <= 1, "the clock goes on from where it stood, not " + resumed);
    }

    /** Moves the clock on by each half's five minutes, so that each half runs out at once. */
    @Test
    void aMatchThatRunsToFullTimeEndsOnTheResultScreen() throws Exception {
        Phone.startToMenu(Phone.RIGHT_SOFT);
        SoccerCanvas match = startMatch();
        java.lang.reflect.Field clock = SoccerCanvas.class.getDeclaredField("clockStartMillis");
        clock.setAccessible(true);
        // Moving the start back by 330 seconds puts the half 30 seconds beyond its five minutes,
        // so it ends on the next update.
        clock.set(match, System.currentTimeMillis() - 330 * 1000L);
        waitUntil(match, "halfIndex", 1);
        // Waits for the second half's kick-off to finish before moving the clock on a second time;
        // a change made during set-up could be overwritten by a clock reset.
        waitUntil(match, "gameState", 5);
        // Jumps the second half past its end as well, so full time leads straight to the result
        // screen.
        clock.set(match, System.currentTimeMillis() - 330 * 1000L);
        ScoreCanvas result = Phone.waitFor(ScoreCanvas.class);
        int[] scores = (int[]) Phone.field(match, "scores");
        assertEquals("" + scores[0], result.messages[1]);
        assertEquals("" + scores[1], result.messages[4]);
    }
}
