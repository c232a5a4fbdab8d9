import org.junit.Test;

import org.microemu.MIDletBridge;

import static org.junit.Assert.*;

public class ExitTest
{
    /** The exit screen's fire and bottom-left tap, and the Exit row's tap, end the MIDlet. */
    @Test
    public void exitScreenAndExitRowEndTheMidlet()
    {
        Play.start().menu.keyPressed(-7);
        Play.menu(6).keyPressed(-6);
        exited();

        Play.start().menu.keyPressed(-7);
        Play.tap(Play.menu(6), 20, 340);
        exited();

        Play.start();
        Play.tap(Play.menu(1), 400, 320);
        exited();
    }

    static void exited()
    {
        baseBallMidlet midlet = Play.midlet;
        Play.await("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != midlet);
    }
}
