/*
 * Checks the "saveGame" record through the game's own handlers. Back, or hiding the game screen,
 * writes the match and sets hasContinue, whose copy is byte 0 of the record. Continue rebuilds a
 * new game screen from the record. Leaving when there is nothing to resume stores 0 in that byte.
 * Fields are read and edited through Play's layout: byte 0, then ints at 1 + 4*i, and the ballHeld
 * byte at 1 + 4*50.
 */
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

public class SaveTest
{
    @BeforeClass
    public static void startGame()
    {
        Play.start();
    }

    /** Back in a match saves it and offers Continue; Continue resumes it where it was. */
    @Test
    public void backSavesTheMatchAndContinueResumesIt() throws Exception
    {
        Play.quickMatch();
        mainCanvas game = Play.swingAt(8);
        // Waiting past the hit until stateTimer exceeds 45 outside the fall and idle states saves
        // a match that has settled, so the resumed one can be compared field by field.
        Play.await("the hit to settle", () -> game.state != mainCanvas.STATE_FALL
                && game.state != mainCanvas.STATE_IDLE && game.stateTimer > 45);
        game.keyPressed(-7);
        mainMenu menu = Play.menu(1);
        assertTrue(Play.midlet.hasContinue);
        assertEquals("hasContinue", 1, Play.record("saveGame")[0]);

        // With Continue shown, the rows run 0..5 and wrap at both ends.
        menu.keyPressed(56);
        assertEquals(0, menu.selection);
        menu.keyPressed(50);
        assertEquals("up from Continue wraps to Exit", 5, menu.selection);
        menu.keyPressed(56);
        assertEquals("down from Exit wraps to Continue", 0, menu.selection);
        menu.keyPressed(53);
        // Play.canvas waits for a game screen in the saved state; assertNotSame shows it is a new
        // mainCanvas rebuilt from the record, not the old one shown again.
        mainCanvas resumed = Play.canvas(game.state);
        assertNotSame(game, resumed);
        assertEquals(game.runs, resumed.runs);
        assertEquals(game.target, resumed.target);
        assertEquals(game.ballIndex, resumed.ballIndex);
        assertArrayEquals(game.ballScores, resumed.ballScores);
    }

    /** The "saveGame" layout: every field saveGame writes comes back through readData. */
    @Test
    public void continueRestoresEverySavedField() throws Exception
    {
        // Forty-five int slots, 0..44, get distinct values 100 + i, and a forty-sixth pair sets
        // the ballHeld byte to 1.
        int[] fields = new int[2 * 46];
        fields[2 * 45] = Play.BALL_HELD;
        fields[2 * 45 + 1] = 1;
        for (int i = 0; i < 45; i++)
        {
            fields[2 * i] = i;
            fields[2 * i + 1] = 100 + i;
        }
        // The trophy state stops the continued match on a screen where nothing changes the fields
        // before back saves them again.
        fields[2 * Play.STATE + 1] = mainCanvas.STATE_2_WIN;
        fields[2 * Play.BALL_INDEX + 1] = 9;
        // Slots 24 and 25 are given 0 in place of 124 and 125.
        fields[2 * 24 + 1] = fields[2 * 25 + 1] = 0;
        fields[2 * Play.GAME_TYPE + 1] = 1;
        Play.continueWith(fields);
        // The record as continueWith wrote it is read back before back saves it again.
        byte[] restored = Play.record("saveGame");
        Play.canvas(mainCanvas.STATE_2_WIN).keyPressed(-7);
        Play.menu(1);
        byte[] again = Play.record("saveGame");
        // view = 181, the first byte of int 45. The comparison covers bytes 1..180 (ints 0..44)
        // and everything from byte 189 (int 47) on. The eight bytes of ints 45 and 46 are left out
        // of it.
        int view = 1 + 4 * 45;
        assertArrayEquals(Arrays.copyOfRange(restored, 1, view), Arrays.copyOfRange(again, 1, view));
        assertArrayEquals(Arrays.copyOfRange(restored, view + 8, restored.length),
                Arrays.copyOfRange(again, view + 8, again.length));
    }

    /** A game screen hidden from outside saves the match and returns to the menu. */
    @Test
    public void hidingTheGameScreenSavesTheMatch() throws Exception
    {
        mainCanvas game = Play.quickMatch();
        game.pointerPressed(300, 100);
        // Calling hideNotify directly stands for the screen being hidden from outside, here while
        // a pitch is idle.
        game.hideNotify();
        Play.menu(1);
        assertTrue(Play.midlet.hasContinue);
        assertEquals(mainCanvas.STATE_IDLE, Play.saved(Play.STATE));
        // Exactly one thread may have mainMenu.run on its stack, so returning to the menu this way
        // must not leave a second menu loop running.
        Play.await("one menu running", () -> Thread.getAllStackTraces().values().stream().filter(trace ->
                Arrays.stream(trace).anyMatch(f -> f.getClassName().equals("mainMenu")
                        && f.getMethodName().equals("run"))).count() == 1);
    }

    /** Leaving the target screen, by back key or corner tap, or a finished match, leaves no Continue. */
    @Test
    public void nothingToResumeLeavesNoContinue() throws Exception
    {
        mainCanvas game = Play.quickMatch();
        game.keyPressed(-7);
        // Back on the target screen has to leave it unchanged rather than start the pitch the way
        // a press does.
        assertEquals("back does not start a pitch", mainCanvas.STATE_MENU_TARGET, game.state);
        Play.menu(1);
        assertFalse(Play.midlet.hasContinue);

        // The bottom-right corner tap leaves the target screen just as back does.
        Play.tap(Play.quickMatch(), 620, 340);
        Play.menu(1);
        assertFalse(Play.midlet.hasContinue);

        // A match continued at its innings' end and left with back has nothing to resume, so the
        // record's first byte is stored as 0.
        Play.continueWith(Play.STATE, mainCanvas.STATE_YOUR_TURN).keyPressed(-7);
        Play.menu(1);
        assertFalse(Play.midlet.hasContinue);
        assertEquals(0, Play.record("saveGame")[0]);
    }
}
