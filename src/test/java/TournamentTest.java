/*
 * Walks one tournament through the game's screens with taps and key presses: picking a country,
 * confirming it, and checking the player team, the opponents and the first match's target. It then
 * resumes a later match with preset values and expects the win screen.
 */
import org.junit.Test;

import static org.junit.Assert.*;

public class TournamentTest
{
    /** Country select, the confirm screen, the first match; a fourth-match win shows the trophy. */
    @Test
    public void tournamentFromCountrySelectToTrophy() throws Exception
    {
        Play.start();
        Play.tap(Play.menu(1), 400, 100);
        Play.tap(Play.menu(7), 400, 200);
        mainMenu menu = Play.menu(8);
        assertEquals(0, menu.selection);
        menu.keyPressed(-4);
        assertEquals(1, menu.selection);
        menu.keyPressed(52);
        menu.keyPressed(-3);
        assertEquals("left from the first country wraps", 4, menu.selection);
        Play.tap(menu, 570, 80);
        assertEquals("right arrow wraps", 0, menu.selection);
        Play.tap(menu, 410, 80);
        // From 0, two left taps wrap to 4 and then move to 3.
        Play.tap(menu, 410, 80);
        assertEquals("left arrow", 3, menu.selection);
        Play.tap(menu, 490, 80);
        assertEquals("confirm screen", 9, menu.state);
        assertEquals(3, Play.midlet.playerTeam);
        // The opponents are indexes 0 to 4 in order, skipping the player's 3.
        assertArrayEquals(new int[] {0, 1, 2, 4}, java.util.Arrays.copyOf(Play.midlet.opponentTeams, 4));
        Play.tap(menu, 200, 200);
        mainCanvas game = Play.canvas(mainCanvas.STATE_MENU_TARGET);
        assertEquals(1, Play.midlet.gameType);
        assertEquals(0, game.matchIndex);
        assertTrue(game.target >= 1000 && game.target < 1500);

        // Match index 3 is the fourth match, and runs of 2700 already pass the target of 2600.
        game = Play.continueWith(Play.GAME_TYPE, 1, Play.MATCH_INDEX, 3, Play.STATE, mainCanvas.STATE_PAUSE,
                Play.RUNS, 2700, Play.TARGET, 2600, Play.BALL_INDEX, 4);
        Play.canvas(mainCanvas.STATE_2_WIN);
    }
}
