import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

public class RulesTest
{
    @BeforeClass
    public static void startGame()
    {
        Play.start();
    }

    /** A hit scores 100, 200, 300 or 400 by the band of the pitch's power. */
    @Test
    public void hitScoresByPowerBand() throws Exception
    {
        int[][] bands = {{3500, 100}, {4000, 200}, {4500, 300}, {4999, 400}};
        for (int[] band : bands)
        {
            Play.continueWith(Play.PITCH_POWER, band[0], Play.BOWLER_FRAME, 8);
            Play.swingAt(8);
            assertEquals("power " + band[0], band[1], Play.canvas(mainCanvas.STATE_FALL).score);
        }
    }

    /** The longest-but-one hits fly in three legs of 40%, 35% and 25% of the power. */
    @Test
    public void threeLegHitFliesTheWholePower() throws Exception
    {
        Play.continueWith(Play.PITCH_POWER, 4200, Play.BOWLER_FRAME, 8);
        mainCanvas game = Play.swingAt(8);
        Play.canvas(mainCanvas.STATE_FALL);
        List<Integer> legs = new ArrayList<>();
        while (game.state == mainCanvas.STATE_FALL)
        {
            if (legs.isEmpty() || legs.get(legs.size() - 1) != game.targetDist)
                legs.add(game.targetDist);
            Thread.sleep(2);
        }
        assertEquals(Arrays.asList(1680, 1470, 1050), legs);
        assertEquals(mainCanvas.STATE_PAUSE, game.state);
    }

    /** Three strikes in a row make an out, and the ninth pitch ends the innings too. */
    @Test
    public void inningsEndsAfterThreeStrikesOrTheNinthPitch() throws Exception
    {
        mainCanvas game = Play.continueWith(Play.STRIKES, 2, Play.BOWLER_FRAME, 8);
        Play.canvas(mainCanvas.STATE_SEE_RESULT);
        assertEquals(1, game.outs);
        assertEquals(0, game.strikes);
        Play.canvas(mainCanvas.STATE_YOUR_TURN);

        game = Play.continueWith(Play.BALL_INDEX, 9, Play.BOWLER_FRAME, 8);
        Play.canvas(mainCanvas.STATE_SEE_RESULT);
        assertEquals(0, game.outs);
        Play.canvas(mainCanvas.STATE_YOUR_TURN);
    }

    /** Targets rise per quick-match game and per tournament match; a retry adds 100, three at most. */
    @Test
    public void targetBandsAndRetries() throws Exception
    {
        assertTarget(2000, next(0, 0, 1, 2000));
        for (int match = 0; match < 3; match++)
            assertTarget(1500 + 500 * match, next(1, match, 0, 3000));
        mainCanvas game = next(1, 2, 1, 0);
        assertEquals(2, game.matchIndex);
        assertEquals(2, game.chances);
        assertEquals("retry", 1300, game.target);
        game = next(1, 2, 3, 0);
        assertEquals("no fourth retry", mainCanvas.STATE_YOUR_TURN, game.state);
    }

    /** Continues an innings over with the given runs against 1200, then taps "next". */
    static mainCanvas next(int gameType, int match, int chances, int runs) throws Exception
    {
        mainCanvas game = Play.continueWith(Play.STATE, mainCanvas.STATE_YOUR_TURN, Play.GAME_TYPE, gameType,
                Play.MATCH_INDEX, match, Play.CHANCES, chances, Play.RUNS, runs, Play.TARGET, 1200);
        Play.tap(game, 400, 200);
        return game;
    }

    static void assertTarget(int low, mainCanvas game)
    {
        assertEquals(mainCanvas.STATE_MENU_TARGET, game.state);
        assertTrue(game.target + " from " + low, game.target >= low && game.target < low + 500);
    }

    /** A win on the ninth pitch of the fourth tournament match shows the trophy. */
    @Test
    public void ninthPitchWinOfTheLastMatchShowsTheTrophy() throws Exception
    {
        mainCanvas game = Play.continueWith(Play.GAME_TYPE, 1, Play.MATCH_INDEX, 3, Play.STATE,
                mainCanvas.STATE_PAUSE, Play.RUNS, 2700, Play.TARGET, 2600, Play.BALL_INDEX, 9);
        Play.await("the end of the innings", () -> game.state != mainCanvas.STATE_PAUSE);
        assertEquals(mainCanvas.STATE_2_WIN, game.state);
    }
}
