import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

public class OptionsTest
{
    @BeforeClass
    public static void startGame() throws Exception
    {
        Play.start();
        Play.countVibrations();
    }

    /** Each flip is stored at once in "SETTING" and read at the next start. */
    @Test
    public void settingsAreStoredAtOnceAndReadAtTheNextStart() throws Exception
    {
        mainMenu menu = Play.menu(1);
        byte sound = Play.midlet.setting[0], vibrate = Play.midlet.setting[1];
        Play.tap(menu, 400, 150);
        assertEquals(2, menu.state);
        menu.keyPressed(56);
        menu.keyPressed(-4);
        assertArrayEquals("vibrate flipped", new byte[] {sound, (byte) (1 - vibrate)}, Play.record("SETTING"));
        Play.tap(menu, 400, 130);
        assertArrayEquals("sound flipped", new byte[] {(byte) (1 - sound), (byte) (1 - vibrate)}, Play.record("SETTING"));
        menu.keyPressed(-3);
        byte[] stored = Play.record("SETTING");
        assertArrayEquals("sound back", new byte[] {sound, (byte) (1 - vibrate)}, stored);

        menu.keyPressed(-7);
        menu.keyPressed(-7);
        menu.keyPressed(-6);
        ExitTest.exited();
        assertArrayEquals(stored, Play.start().setting);
    }

    /** With sound and vibrate on, a hit sounds and the innings' end vibrates; off, neither. */
    @Test
    public void soundAndVibrateFollowTheSettings() throws Exception
    {
        lastPitchHit(1, 1);
        int[] on = {SoundDevice.starts, Play.vibrations};
        assertTrue("hit sound", on[0] > 0);
        assertTrue("vibration", on[1] > 0);
        lastPitchHit(0, 0);
        assertEquals("no sound", on[0], SoundDevice.starts);
        assertEquals("no vibration", on[1], Play.vibrations);
    }

    /** Sets sound and vibrate in the options, then hits the ninth pitch of a quick match. */
    static void lastPitchHit(int sound, int vibrate) throws Exception
    {
        mainMenu menu = Play.menu(1);
        Play.tap(menu, 400, menu.midlet.hasContinue ? 160 : 150);
        if (Play.midlet.setting[0] != sound)
            Play.tap(menu, 400, 130);
        if (Play.midlet.setting[1] != vibrate)
            Play.tap(menu, 400, 200);
        menu.keyPressed(-7);
        Play.continueWith(Play.BALL_INDEX, 9);
        Play.swingAt(8);
        mainCanvas game = Play.canvas(mainCanvas.STATE_YOUR_TURN);
        // setState shows the state before it vibrates, then starts stateTimer again from 0
        Play.await("the innings' end", () -> game.stateTimer < 40);
        game.keyPressed(-7);
    }
}
