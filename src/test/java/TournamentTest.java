/*
 * Checks tournament creation, fixtures, results, tables and the end of a tournament, through
 * TournamentCanvas and its private arrays. takimkimlik maps a tournament slot to a team id.
 * macsonuc holds one row per match: home slot, away slot, home goals and away goals, 8 matches per
 * week. istatistik holds one row of seven counters per slot, indexed by the constants below.
 * playAndForfeit plays the own team's weekly match by leaving it, so every week's result for that
 * team is a known 0:3.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class TournamentTest {

    /**
     * Column indices into a slot's row of istatistik, which has seven entries.
     */
    static final int PLAYED = 0, WON = 1, DRAWN = 2, LOST = 3, GOALS_FOR = 4, GOALS_AGAINST = 5, POINTS = 6;

    /** From the main menu to the tournament creation screen. */
    static TeamSelectCanvas2 openCreation() throws Exception {
        // On a menu that has just been reached, the cell to the right of Instant Play opens
        // tournament creation.
        Phone.press(Phone.RIGHT, Phone.FIRE);
        return Phone.waitFor(TeamSelectCanvas2.class);
    }

    /** Creates a New Group1 tournament with the group's fourth team, France (id 3), as the own team. */
    static TournamentCanvas createGroupTournament() throws Exception {
        openCreation();
        // DOWN, FIRE picks the second entry, New Group1; three DOWNs then move to the group's
        // fourth team.
        Phone.press(Phone.DOWN, Phone.FIRE, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.FIRE);
        return Phone.waitFor(TournamentCanvas.class);
    }

    static int mode(TournamentCanvas tournament) throws ReflectiveOperationException {
        return (Integer) Phone.field(tournament, "ekranmodumuz");
    }

    /** Plays the own team's match of the week by leaving it at once, which loses it 0:3. */
    static void playAndForfeit(TournamentCanvas tournament) throws Exception {
        Phone.press(Phone.FIRE);
        Phone.waitFor(TeamSelectCanvas.class);
        Phone.press(Phone.LEFT_SOFT);
        SoccerCanvas match = Phone.waitFor(SoccerCanvas.class);
        // Leaving is only offered once the match is in play, so the helper waits for gameState 5
        // first.
        InstantPlayTest.waitUntil(match, "gameState", 5);
        Phone.press(Phone.LEFT_SOFT, Phone.UP, Phone.FIRE);
        Phone.waitFor(ScoreCanvas.class);
        Phone.press(Phone.FIRE);
        // The same TournamentCanvas instance must come back, since the tests keep references to
        // its arrays.
        assertSame(tournament, Phone.waitFor(TournamentCanvas.class));
    }

    /**
     * Searches week matches from week * 8 to week * 8 + 7 for a match whose home or away slot
     * holds the own team id; week 2, for example, covers matches 16 to 23.
     */
    static int ownMatch(TournamentCanvas tournament, int week) throws ReflectiveOperationException {
        int[] ids = (int[]) Phone.field(tournament, "takimkimlik");
        int[][] fixtures = (int[][]) Phone.field(tournament, "macsonuc");
        int own = (Integer) Phone.field(tournament, "sizintakim");
        for (int match = week * 8; match < week * 8 + 8; match++) {
            if (ids[fixtures[match][0]] == own || ids[fixtures[match][1]] == own) {
                return match;
            }
        }
        throw new AssertionError("no match of the own team in week " + (week + 1));
    }

    @Test
    void customTournamentTakesTheOwnTeamAndExactlyFifteenOpponents() throws Exception {
        Taso3D2010sac midlet = Phone.startToMenu(Phone.RIGHT_SOFT);
        TeamSelectCanvas2 creation = openCreation();
        // FIRE opens the custom entry, DOWN, DOWN moves to list place 2, and FIRE makes team 2 the
        // own team, leaving 35 of the 36 teams as opponents.
        Phone.press(Phone.FIRE, Phone.DOWN, Phone.DOWN, Phone.FIRE);
        assertEquals(2, Phone.field(creation, "stage"));
        assertEquals(2, creation.selectedTeam);
        assertEquals(35, Phone.field(creation, "itemCount"), "the own team leaves the opponents' list");

        for (int opponent = 0; opponent < 15; opponent++) {
            // Marks list places 0 to 14 and leaves the cursor on place 15.
            Phone.press(Phone.FIRE, Phone.DOWN);
        }
        Phone.press(Phone.FIRE);
        assertEquals(15, Phone.field(creation, "selectedCount"), "a sixteenth opponent is refused");
        // UP goes back to place 14 and FIRE unmarks it, so 14 stay marked.
        Phone.press(Phone.UP, Phone.FIRE);
        assertEquals(14, Phone.field(creation, "selectedCount"), "fire unmarks a marked opponent");
        Phone.press(Phone.LEFT_SOFT);
        assertSame(creation, Phone.current(), "left soft waits for fifteen");
        // Marks place 15 to get back to fifteen opponents; now LEFT_SOFT creates the tournament.
        Phone.press(Phone.DOWN, Phone.FIRE, Phone.LEFT_SOFT);

        TournamentCanvas tournament = Phone.waitFor(TournamentCanvas.class);
        assertSame(tournament, midlet.tournamentScreen);
        int[] teams = ((int[]) Phone.field(tournament, "takimkimlik")).clone();
        Arrays.sort(teams);
        // List places below the own team keep their ids, and places from 2 onwards are one id on:
        // places 0, 1 give ids 0, 1, places 2 to 13 give 3 to 14, and place 15 gives 16.
        assertArrayEquals(new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 16}, teams,
            "own team 2 and the opponents at list places 0 to 13 and 15, past the own team one id on");
        assertTrue(midlet.turnuvaoynaniyor);
    }

    @Test
    void backStepsOneStageAndFromTheFirstToTheMenu() throws Exception {
        Phone.startToMenu(Phone.RIGHT_SOFT);
        TeamSelectCanvas2 creation = openCreation();
        // The first FIRE opens the custom entry and the second picks the own team, moving to stage
        // 2.
        Phone.press(Phone.FIRE, Phone.FIRE);
        assertEquals(2, Phone.field(creation, "stage"));
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(1, Phone.field(creation, "stage"));
        // POUND also steps back a stage, like RIGHT_SOFT.
        Phone.press(Phone.POUND);
        assertEquals(0, Phone.field(creation, "stage"));
        Phone.press(Phone.RIGHT_SOFT);
        Phone.waitFor(GameScreen.class);
    }

    @Test
    void groupTournamentsTakeTheWholeGroup() throws Exception {
        Phone.startToMenu(Phone.RIGHT_SOFT);
        TournamentCanvas group1 = createGroupTournament();
        int[] teams = ((int[]) Phone.field(group1, "takimkimlik")).clone();
        Arrays.sort(teams);
        assertArrayEquals(new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15}, teams);
        assertEquals(3, Phone.field(group1, "sizintakim"));

        Phone.press(Phone.RIGHT_SOFT);
        Phone.waitFor(GameScreen.class);
        openCreation();
        // Five DOWNs reach the sixth entry, which is New Top Group once Continue is listed first;
        // LEFT_SOFT accepts with the cursor on the first team, and the own team is id 0.
        Phone.press(Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.FIRE, Phone.LEFT_SOFT);
        TournamentCanvas top = Phone.waitFor(TournamentCanvas.class);
        teams = ((int[]) Phone.field(top, "takimkimlik")).clone();
        Arrays.sort(teams);
        assertArrayEquals(new int[] {0, 1, 2, 3, 4, 5, 8, 12, 15, 16, 17, 20, 21, 24, 27, 28}, teams,
            "with a tournament under way the first entry is Continue, so the fifth is New Top Group");
        assertEquals(0, Phone.field(top, "sizintakim"));
    }

    @Test
    void everyTeamMeetsEveryOtherOnceWithTheOwnTeamAtHomeEachWeek() throws Exception {
        Phone.startToMenu(Phone.RIGHT_SOFT);
        TournamentCanvas tournament = createGroupTournament();
        int[][] fixtures = (int[][]) Phone.field(tournament, "macsonuc");
        int[] ids = (int[]) Phone.field(tournament, "takimkimlik");
        // 15 weeks of 8 matches give 120 matches, the number of pairs among 16 slots, so when no
        // pair repeats every pair meets exactly once.
        boolean[][] met = new boolean[16][16];
        for (int week = 0; week < 15; week++) {
            boolean[] plays = new boolean[16];
            for (int match = week * 8; match < week * 8 + 8; match++) {
                int home = fixtures[match][0], away = fixtures[match][1];
                assertFalse(plays[home] || plays[away], "a team plays twice in week " + (week + 1));
                plays[home] = plays[away] = true;
                assertFalse(met[home][away], "a pair meets twice");
                met[home][away] = met[away][home] = true;
                assertTrue(ids[away] != 3, "the own team is never the away side");
            }
            // Fails unless the own team has a match in this week.
            ownMatch(tournament, week);
        }
    }

    @Test
    void viewsOpenAndStepBack() throws Exception {
        Phone.startToMenu(Phone.RIGHT_SOFT);
        TournamentCanvas tournament = createGroupTournament();
        // From the top entry, DOWN, FIRE opens the second entry, the table.
        Phone.press(Phone.DOWN, Phone.FIRE);
        assertEquals(1, mode(tournament), "Table");
        String[] rows = (String[]) Phone.field(tournament, "listeelemanlari");
        int[] ids = (int[]) Phone.field(tournament, "takimkimlik");
        int[] order = (int[]) Phone.field(tournament, "siralamala");
        // The first table row begins with the name of the team in first place.
        assertTrue(rows[0].startsWith(new TeamData().getCountry(ids[order[0]])[0]));
        Phone.press(Phone.DOWN, Phone.FIRE);
        assertEquals(4, mode(tournament), "a team's details");
        // The selected detail row indexes into the table order, so row 1 should resolve to the
        // slot in second place.
        assertEquals(order[1], ((int[]) Phone.field(tournament, "siralamala"))[(Integer) Phone.field(tournament, "secilentakim")]);
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(1, mode(tournament));
        assertEquals(1, Phone.field(tournament, "imlec"), "back to the row it came from");
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(0, mode(tournament));

        // Coming back to the top view puts the cursor on its first entry again, so DOWN, DOWN
        // reaches the third entry.
        Phone.press(Phone.DOWN, Phone.DOWN, Phone.FIRE);
        assertEquals(2, mode(tournament), "Latest Results");
        Phone.press(Phone.FIRE);
        assertEquals(5, mode(tournament), "one match's result");
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(2, mode(tournament));
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(0, mode(tournament));

        Phone.press(Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.FIRE);
        assertEquals(3, mode(tournament), "Fixtures");
        // Two DOWNs pick week index 2, the third week, and FIRE shows that week's results.
        Phone.press(Phone.DOWN, Phone.DOWN, Phone.FIRE);
        assertEquals(2, mode(tournament), "a week's results");
        assertEquals(2, Phone.field(tournament, "bakilanhafta"));
        Phone.press(Phone.FIRE);
        assertEquals(5, mode(tournament));
        // FIRE on the first match of week index 2 selects match 2 * 8 = 16.
        assertEquals(16, Phone.field(tournament, "secilenmac"));
        Phone.press(Phone.RIGHT_SOFT, Phone.RIGHT_SOFT);
        assertEquals(3, mode(tournament));
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(0, mode(tournament));
        Phone.press(Phone.RIGHT_SOFT);
        Phone.waitFor(GameScreen.class);
    }

    @Test
    void playedMatchIsRecordedAndNextWeekSimulatesTheOthers() throws Exception {
        Taso3D2010sac midlet = Phone.startToMenu(Phone.RIGHT_SOFT);
        TournamentCanvas tournament = createGroupTournament();
        int[][] stats = (int[][]) Phone.field(tournament, "istatistik");
        int[][] fixtures = (int[][]) Phone.field(tournament, "macsonuc");
        int match = ownMatch(tournament, 0);
        int[] ids = (int[]) Phone.field(tournament, "takimkimlik");

        Phone.press(Phone.FIRE);
        TeamSelectCanvas teams = Phone.waitFor(TeamSelectCanvas.class);
        assertTrue(teams.tournamentMatch);
        // Team keys do nothing here, because the teams come from the fixture.
        Phone.press(Phone.LEFT, Phone.DOWN, Phone.RIGHT);
        assertArrayEquals(new int[] {ids[fixtures[match][0]], ids[fixtures[match][1]]}, teams.savedOptions);
        Phone.press(Phone.RIGHT_SOFT);
        assertSame(tournament, Phone.waitFor(TournamentCanvas.class));

        playAndForfeit(tournament);
        assertArrayEquals(new int[] {0, 3}, Arrays.copyOfRange(fixtures[match], 2, 4));
        int own = fixtures[match][0], opponent = fixtures[match][1];
        // The own team's row after a 0:3 loss: one match played, one lost, 0 goals for, 3 against
        // and no points; the opponent's row is the reverse, with 3 points.
        assertArrayEquals(new int[] {1, 0, 0, 1, 0, 3, 0}, stats[own]);
        assertArrayEquals(new int[] {1, 1, 0, 0, 3, 0, 3}, stats[opponent]);
        // Every slot has one match played, so the other seven matches of the week are simulated as
        // soon as the own match ends.
        for (int team = 0; team < 16; team++) {
            assertEquals(1, stats[team][PLAYED]);
        }
        assertEquals("Next Week", ((String[]) Phone.field(tournament, "listeelemanlari"))[0]);

        Phone.press(Phone.FIRE);
        assertEquals(1, tournament.bulunduguhafta);
        int next = ownMatch(tournament, 1);
        int goals = 0, conceded = 0;
        for (int team = 0; team < 16; team++) {
            boolean waits = team == fixtures[next][0] || team == fixtures[next][1];
            // After Next Week only the own team's match of week 1 is still unplayed, so its two
            // slots remain on 1 match and all the others are on 2.
            assertEquals(waits ? 1 : 2, stats[team][PLAYED]);
            assertEquals(stats[team][PLAYED], stats[team][WON] + stats[team][DRAWN] + stats[team][LOST]);
            assertEquals(3 * stats[team][WON] + stats[team][DRAWN], stats[team][POINTS]);
            goals += stats[team][GOALS_FOR];
            conceded += stats[team][GOALS_AGAINST];
        }
        // Every goal scored is conceded by someone, so the totals over all slots must match.
        assertEquals(goals, conceded);

        Phone.press(Phone.RIGHT_SOFT);
        Phone.waitFor(GameScreen.class);
        Phone.press(Phone.FIRE);
        // The menu cursor stays on the tournament cell, so FIRE opens creation and FIRE on the
        // first entry, Continue, goes back to the tournament under way.
        Phone.press(Phone.FIRE);
        assertSame(tournament, Phone.waitFor(TournamentCanvas.class), "Continue reopens the tournament under way");
        assertEquals(1, tournament.bulunduguhafta);
        assertSame(tournament, midlet.tournamentScreen);
    }

    @Test
    void tableIsOrderedByPointsThenGoalDifferenceThenGoals() throws Exception {
        Phone.startToMenu(Phone.RIGHT_SOFT);
        TournamentCanvas tournament = createGroupTournament();
        // Three weeks of results produce points and goal tallies that differ enough to test the
        // ordering.
        for (int week = 0; week < 3; week++) {
            playAndForfeit(tournament);
            Phone.press(Phone.FIRE);
        }
        int[][] stats = (int[][]) Phone.field(tournament, "istatistik");
        int[] order = (int[]) Phone.field(tournament, "siralamala");
        for (int place = 1; place < 16; place++) {
            int[] above = stats[order[place - 1]], below = stats[order[place]];
            int byPoints = Integer.compare(above[POINTS], below[POINTS]);
            int byDifference = Integer.compare(above[GOALS_FOR] - above[GOALS_AGAINST], below[GOALS_FOR] - below[GOALS_AGAINST]);
            int byGoals = Integer.compare(above[GOALS_FOR], below[GOALS_FOR]);
            // Each place must rank at least as high as the one below it, comparing points first,
            // then goal difference, then goals scored.
            assertTrue(byPoints > 0 || byPoints == 0 && (byDifference > 0 || byDifference == 0 && byGoals >= 0),
                "place " + place + ": " + Arrays.toString(above) + " above " + Arrays.toString(below));
        }
    }

    @Test
    void afterTheLastWeekTheChampionIsShownAndExitEndsTheTournament() throws Exception {
        Taso3D2010sac midlet = Phone.startToMenu(Phone.RIGHT_SOFT);
        TournamentCanvas tournament = createGroupTournament();
        for (int week = 0; week < 14; week++) {
            playAndForfeit(tournament);
            Phone.press(Phone.FIRE);
        }
        // The week counter is zero-based, so 14 is the fifteenth and last week.
        assertEquals(14, tournament.bulunduguhafta);
        playAndForfeit(tournament);
        // After the last match the first entry is Exit rather than Next Week.
        assertEquals("Exit", ((String[]) Phone.field(tournament, "listeelemanlari"))[0]);
        int[][] stats = (int[][]) Phone.field(tournament, "istatistik");
        for (int team = 0; team < 16; team++) {
            assertEquals(15, stats[team][PLAYED]);
        }
        int[][] fixtures = (int[][]) Phone.field(tournament, "macsonuc");
        int[] ids = (int[]) Phone.field(tournament, "takimkimlik");
        boolean wideWin = false, scoringDraw = false;
        // Only matches without the own team are checked, since its results are always the
        // forfeit's 0:3.
        for (int[] match : fixtures) {
            if (ids[match[0]] == 3 || ids[match[1]] == 3) {
                continue;
            }
            wideWin |= Math.abs(match[2] - match[3]) > 1;
            scoringDraw |= match[2] == match[3] && match[2] > 0;
        }
        assertTrue(wideWin && scoringDraw, "simulated wins by more than a goal, and draws with goals");
        Phone.press(Phone.FIRE);
        Phone.waitFor(GameScreen.class);
        assertFalse(midlet.turnuvaoynaniyor);
        TeamSelectCanvas2 creation = openCreation();
        // With no tournament under way, creation lists four entries and no Continue.
        assertEquals(4, Phone.field(creation, "itemCount"), "no Continue once the tournament is over");
    }
}
