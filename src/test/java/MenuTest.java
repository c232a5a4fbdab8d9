/*
 * Drives the main menu with key codes and pointer events and checks its selection and state
 * fields. The state numbers the tests expect are 1 for the menu, 2 for Options, 3 for Help, 4 for
 * About, 6 for the exit screen and 7 for Play. Each test first waits through Play.menu(1) and
 * returns to state 1, so the tests do not depend on their order. Key codes 50, 53 and 56 are the
 * keypad digits 2, 5 and 8; the tests use -1 and -2 to move up and down, -5 to fire and -7 for
 * back.
 */
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

public class MenuTest
{
    @BeforeClass
    public static void startGame()
    {
        Play.start();
    }

    /** Without Continue the highlight wraps within rows 1..5; fire opens the row, back returns. */
    @Test
    public void keysMoveTheHighlightAndFireOpensTheRow()
    {
        mainMenu menu = Play.menu(1);
        menu.keyPressed(-1);
        // From no highlight, the up key lands on the last row, Exit.
        assertEquals(5, menu.selection);
        menu.keyPressed(56);
        assertEquals("down from Exit wraps to Play", 1, menu.selection);
        menu.keyPressed(50);
        assertEquals("up from Play wraps to Exit", 5, menu.selection);
        menu.keyPressed(-2);
        menu.keyPressed(-2);
        // From row 5, two downs wrap to 1 and then reach 2.
        assertEquals(2, menu.selection);
        menu.keyPressed(-5);
        assertEquals("Options", 2, menu.state);
        menu.keyPressed(-7);
        assertEquals(1, menu.state);
        menu.keyPressed(56);
        // Coming back from Options leaves no highlight, so down goes to row 1, because row 0
        // (Continue) exists only with a saved match.
        assertEquals("down from no highlight skips the missing Continue row", 1, menu.selection);
        menu.keyPressed(53);
        assertEquals("Play", 7, menu.state);
        menu.keyPressed(-7);
        // The first back leaves the Play submenu for state 1; the second, on the menu itself,
        // opens the exit screen.
        menu.keyPressed(-7);
        assertEquals("back on the menu opens the exit screen", 6, menu.state);
        menu.keyPressed(-7);
        assertEquals(1, menu.state);
    }

    /** A touch press highlights the row under it, the release opens it. */
    @Test
    public void touchPressHighlightsAndReleaseOpens()
    {
        mainMenu menu = Play.menu(1);
        menu.pointerPressed(400, 200);
        // The press only highlights the row; state stays 1 until the release.
        assertEquals(3, menu.selection);
        assertEquals(1, menu.state);
        menu.pointerReleased(400, 200);
        assertEquals("Help", 3, menu.state);
        menu.keyPressed(-7);
        Play.tap(menu, 400, 260);
        assertEquals("About", 4, menu.state);
        // The bottom-right corner of the 640x360 layout acts as back.
        Play.tap(menu, 620, 340);
        assertEquals(1, menu.state);
    }

    /** Help scrolls in steps 0..12 by keys, arrow taps and drags; the corner tap returns. */
    @Test
    public void helpScrollsBetweenTopAndStepTwelve()
    {
        mainMenu menu = Play.menu(1);
        Play.tap(menu, 400, 200);
        assertEquals(3, menu.state);
        // Help reuses selection as its scroll step, starting at 0.
        assertEquals(0, menu.selection);
        menu.keyPressed(50);
        assertEquals("stops at the top", 0, menu.selection);
        // Fifteen presses are more than the twelve steps, so this checks the clamp at step 12.
        for (int i = 0; i < 15; i++)
            menu.keyPressed(56);
        assertEquals("stops at step 12", 12, menu.selection);
        // The up and down arrows are tapped at x=320, y=310 and y=340.
        Play.tap(menu, 320, 310);
        assertEquals("up arrow", 11, menu.selection);
        Play.tap(menu, 320, 340);
        assertEquals("down arrow", 12, menu.selection);
        menu.pointerPressed(300, 150);
        // A drag of 50 px downward from the press point scrolls back one step.
        menu.pointerDragged(300, 200);
        assertEquals("drag down scrolls back", 11, menu.selection);
        // Dragging upward past the press point scrolls on, and 12 is the stop.
        menu.pointerDragged(300, 100);
        assertEquals("drag up scrolls on", 12, menu.selection);
        menu.pointerReleased(300, 100);
        Play.tap(menu, 620, 340);
        assertEquals(1, menu.state);
    }

    /** About shows its two lines and the logo; back returns. */
    @Test
    public void aboutShowsVersionAndLogo()
    {
        mainMenu menu = Play.menu(1);
        menu.keyPressed(50);
        // Two ups from no highlight go to Exit, then to About.
        menu.keyPressed(50);
        menu.keyPressed(53);
        assertEquals(4, menu.state);
        Image shot = Image.createImage(640, 360);
        // Painting the menu into a 640x360 image gives a screenshot that can be sampled pixel by
        // pixel.
        menu.paint(shot.getGraphics());
        int font = pixel(Play.midlet.imgFont[0], 0, 0);
        boolean version = false, developedBy = false;
        // Scanning every column of rows 70 and 96 finds any glyph of the two text lines, wherever
        // the lines are aligned.
        for (int x = 0; x < 640; x++)
        {
            version |= pixel(shot, x, 70) == font;
            developedBy |= pixel(shot, x, 96) == font;
        }
        assertTrue("VERSION   1.0", version);
        assertTrue("DEVELOPED   BY", developedBy);
        // The logo's top-left colour must appear at (320, 200) on the screenshot.
        assertEquals("logo", pixel(menu.logo2, 0, 0), pixel(shot, 320, 200));
        menu.keyPressed(-7);
        assertEquals(1, menu.state);
    }

    static int pixel(Image image, int x, int y)
    {
        int[] rgb = new int[1];
        // getRGB writes ARGB ints, so both sides of every comparison made with pixel use the same
        // format.
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0];
    }
}
