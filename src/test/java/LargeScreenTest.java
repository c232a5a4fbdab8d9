import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

public class LargeScreenTest
{
    /** An 800x480 screen: the menu's 640x360 layout is drawn 80 px right and 60 px down. */
    @BeforeClass
    public static void startGame()
    {
        Play.HOST[5] = "800";
        Play.HOST[6] = "480";
        Play.start();
    }

    /** A tap on a row as it is drawn on a larger screen opens that row. */
    @Test
    public void tapOnTheDrawnRowOpensIt()
    {
        mainMenu menu = Play.menu(1);
        assertEquals(80, menu.offsetX);
        Play.tap(menu, 400 + 80, 100 + 60);
        assertEquals("Play", 7, menu.state);
        Play.tap(menu, 400 + 80, 120 + 60);
        Play.canvas(mainCanvas.STATE_MENU_TARGET);
    }
}
