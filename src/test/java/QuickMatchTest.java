/*
 * Plays quick matches through Play's helpers. One test goes from the target screen through a real
 * pitch and a timed swing. The others edit a saved match with continueWith to reach wins and late
 * pitches quickly. continueWith starts from quickMatch, which leaves a shown game screen with back
 * first. This lets each test start whatever screen the last one left.
 */
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

public class QuickMatchTest
{
    @BeforeClass
    public static void startGame()
    {
        Play.start();
    }

    /** Target screen, a pitch, a timed swing that scores; a win leads to the next game. */
    @Test
    public void quickMatchPitchAndSwingScore() throws Exception
    {
        mainCanvas game = Play.quickMatch();
        // The first game's target falls in 1000..1499.
        assertTrue(game.target >= 1000 && game.target < 1500);
        game.pointerPressed(300, 100);
        // A press on the target screen switches to the idle state at once, before the bowler
        // moves.
        assertEquals(mainCanvas.STATE_IDLE, game.state);
        Play.await("the bowler's wind-up", () -> game.bowlerFrame == 8);
        int z = game.ballZ;
        // Waiting until the ball is nearer than it was at frame 8 and holdTicks has reached 8 puts
        // the fire press inside the 6..12 swing window.
        Play.await("the ball to come", () -> game.ballZ < z && game.holdTicks >= 8);
        game.keyPressed(-5);
        Play.canvas(mainCanvas.STATE_FALL);
        int power = game.pitchPower;
        // The expected score comes from the pitch's power band: for example, a power of 3800 is
        // above 3500 and at most 4000, so it scores 200.
        assertEquals(power <= 3500 ? 100 : power <= 4000 ? 200 : power <= 4500 ? 300 : 400, game.score);
        Play.await("the hit to land", () -> game.state == mainCanvas.STATE_PAUSE
                || game.state == mainCanvas.STATE_SEE_RESULT);
        assertTrue(game.runs == game.score && game.score >= 100);
        assertEquals("a hit clears the strikes", -1, game.strikes);

        // Runs of 1500 over a target of 1400, saved at the innings' end, make a won game. The tap
        // at (400, 200) is "next".
        mainCanvas won = Play.continueWith(Play.STATE, mainCanvas.STATE_YOUR_TURN, Play.RUNS, 1500,
                Play.TARGET, 1400);
        Play.tap(won, 400, 200);
        assertEquals(mainCanvas.STATE_MENU_TARGET, won.state);
        // The test expects chances to read 1 once the second game has begun.
        assertEquals(1, won.chances);
        // The second game's target is 500 above the first band.
        assertTrue("second game", won.target >= 1500 && won.target < 2000);
    }

    /** After the third win the quick-win screen; its bottom-left tap opens the country select. */
    @Test
    public void thirdWinOffersTheTournament() throws Exception
    {
        mainCanvas won = Play.continueWith(Play.STATE, mainCanvas.STATE_YOUR_TURN, Play.RUNS, 2500,
                Play.TARGET, 2400, Play.CHANCES, 2);
        Play.canvas(mainCanvas.STATE_Q_WIN);
        Play.tap(won, 20, 340);
        // Menu state 8 is the country select; it opens with the first country highlighted and
        // gameType set to 1.
        assertEquals(0, Play.menu(8).selection);
        assertEquals(1, Play.midlet.gameType);
        Play.midlet.menu.keyPressed(-7);
    }

    /** The swing window: a press in the first throw ticks is ignored, 6..12 hits, later misses. */
    @Test
    public void swingHitsOnlyWhenPressedInItsWindow() throws Exception
    {
        // With no fields edited, the continued match stands at the start of its first pitch.
        Play.continueWith();
        mainCanvas game = Play.swingAt(2);
        // pendingKey returns to 0 once the game has read the press; only then can ballHeld show
        // that the press was ignored.
        Play.await("the press to be read", () -> game.pendingKey == 0);
        assertEquals("ignored", 0, game.ballHeld);
        Play.canvas(mainCanvas.STATE_SEE_RESULT);
        // The ignored press leaves the pitch unanswered, which counts as strike 1.
        assertEquals("no press is a strike", 1, game.strikes);

        // A tap on the result screen brings the next pitch's idle state.
        Play.tap(game, 300, 100);
        Play.canvas(mainCanvas.STATE_IDLE);
        Play.swingAt(14);
        Play.canvas(mainCanvas.STATE_SEE_RESULT);
        // ballHeld 1 shows that the late press did swing, yet it still counts as a strike.
        assertEquals(1, game.ballHeld);
        assertEquals("a late swing is a strike", 2, game.strikes);

        Play.tap(game, 300, 100);
        Play.canvas(mainCanvas.STATE_IDLE);
        Play.swingAt(6);
        Play.canvas(mainCanvas.STATE_FALL);
        Play.await("the hit to land", () -> game.state != mainCanvas.STATE_FALL);
        Play.tap(game, 300, 100);
        Play.canvas(mainCanvas.STATE_IDLE);
        // Holds of 6 and 11 both lie in the window; after the hit at 6, strikes stays at -1
        // through the second hit too.
        Play.swingAt(11);
        Play.canvas(mainCanvas.STATE_FALL);
        assertEquals(-1, game.strikes);
    }
}
