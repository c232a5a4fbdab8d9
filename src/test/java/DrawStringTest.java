/*
 * Checks drawString's wrapping, alignment and clipping by drawing into a 200x120 off-screen image
 * and sampling single pixels. The glyph colour is read once, after the game has started, from the
 * top-left pixel of the first font image. inked then compares one pixel of the test's image with
 * that colour. Each test gets a fresh image, because JUnit makes a new instance per test method.
 * draw passes the text, x, width and alignment, and fixes the remaining two arguments at 0.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

/** drawString with the placeholder font, whose glyphs are blocks of one colour: "AB" is 29 px wide. */
public class DrawStringTest
{
    static int font;
    Image image = Image.createImage(200, 120);
    Graphics g = image.getGraphics();

    @BeforeClass
    public static void startGame()
    {
        font = MenuTest.pixel(Play.start().imgFont[0], 0, 0);
    }

    boolean inked(int x, int y)
    {
        return MenuTest.pixel(image, x, y) == font;
    }

    void draw(String s, int x, int width, int align)
    {
        Play.midlet.drawString(s, g, x, 0, 0, width, align);
    }

    @Test
    public void wrapsAtSpacesNewlinesAndCutsLongWords()
    {
        draw("AB CD", 0, 70, 0);
        assertTrue("one line", inked(40, 5) && !inked(5, 30));
        // Whitening the image keeps the first line's ink at x=40 from satisfying or breaking the
        // next checks.
        g.setColor(0xffffff);
        g.fillRect(0, 0, 200, 120);
        draw("AB CD", 0, 40, 0);
        assertTrue("the word that does not fit moves down", !inked(35, 5) && inked(5, 30) && inked(25, 30));
        // Drawn from x=100, so this text's ink cannot mix with the earlier ink in columns 0..99.
        draw("ABCD\nA", 100, 40, 0);
        assertTrue("a word wider than the line is cut", !inked(135, 5) && inked(105, 30) && inked(125, 30));
        // The third row holds only "A", about half of the 29 px of "AB", so column 105 is inked
        // and column 125 is not.
        assertTrue("a newline breaks", inked(105, 57) && !inked(125, 57));
    }

    @Test
    public void alignsLeftCentreAndRight()
    {
        draw("AB", 0, 100, 1);
        // Centred in 100 px, "AB" starts at (100-29)/2 = 35 and ends at column 63, so columns 34
        // and 66 stay blank.
        assertTrue("centre", !inked(34, 5) && inked(36, 5) && inked(63, 5) && !inked(66, 5));
        draw("AB", 200, 100, 2);
        // With right alignment the text ends at x: 200-29 = 171 is its first column, so 170 is
        // blank and 172 through 199 are inked.
        assertTrue("right", !inked(170, 5) && inked(172, 5) && inked(199, 5));
    }

    @Test
    public void staysInsideTheClipAndRestoresIt()
    {
        g.setClip(0, 0, 100, 30);
        draw("AB CD EF GH", 0, 40, 0);
        // The second line is cut at the clip's bottom edge, y=30: ink shows at y=28 but not at
        // y=31, and the later lines near y=60 are not drawn.
        assertTrue(inked(5, 28) && !inked(5, 31) && !inked(5, 60));
        // drawString may narrow the clip while drawing, but the caller's clip must be back
        // afterwards.
        assertEquals(30, g.getClipHeight());
        assertEquals(100, g.getClipWidth());
    }
}
