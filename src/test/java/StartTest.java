/*
 * Starts the MIDlet through Headless.main itself rather than Play.start, so the test can time from
 * launch. It also stores the MIDlet in Play.midlet so that Play.menu and Play.record work.
 */
import org.junit.Test;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.*;

public class StartTest
{
    /** Logo, then splash, then the main menu; the default settings are written. */
    @Test
    public void startShowsLogoSplashThenMenuAndWritesDefaultSettings() throws Exception
    {
        long started = System.currentTimeMillis();
        Headless.main(Play.HOST);
        baseBallMidlet midlet = (baseBallMidlet) MIDletBridge.getCurrentMIDlet();
        Play.midlet = midlet;
        Play.await("the menu on screen", () -> midlet.display.getCurrent() == midlet.menu);
        assertEquals(0, midlet.menu.state);
        // Menu state 0 shows the logo while frame is under 50 and the splash from 50 on.
        assertTrue("logo first", midlet.menu.frame < 50);
        Play.await("the splash", () -> midlet.menu.frame >= 50);
        assertEquals(0, midlet.menu.state);
        // 1200 ms is the lower bound allowed for the logo's roughly 1.5 s.
        assertTrue("logo for about 1.5 s", System.currentTimeMillis() - started >= 1200);
        Play.menu(1);
        assertTrue("menu after about 3 s", System.currentTimeMillis() - started >= 2800);
        // The test JVM starts with empty record stores, so {1, 1} is what the start itself wrote.
        assertArrayEquals(new byte[] {1, 1}, Play.record("SETTING"));
        assertArrayEquals(new byte[] {1, 1}, midlet.setting);
        assertFalse(midlet.hasContinue);
    }
}
