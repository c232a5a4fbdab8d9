import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.function.BooleanSupplier;

import javax.microedition.rms.RecordStore;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.device.Device;
import org.microemu.device.DeviceFactory;

import static org.junit.Assert.fail;

/**
 * Starts the game in MicroEmulator as its host does and drives it through its own handlers. Each
 * test class runs in a JVM of its own, so each starts with empty record stores.
 */
final class Play
{
    // indexes of the ints in the "saveGame" record, in the order saveGame writes them; the last
    // field, ballHeld, is a byte
    static final int BOWLER_FRAME = 8, MATCH_INDEX = 10, CHANCES = 11,
            PITCH_POWER = 14, RUNS = 18, STRIKES = 19, TARGET = 21, BALL_INDEX = 22,
            STATE = 23, GAME_TYPE = 30, BALL_HELD = 50;

    /** MicroEmulator's headless host, as the tests start it. */
    static final String[] HOST = {"--rms", "memory", "--appclassloader", "system",
            "--resizableDevice", "640", "360", "baseBallMidlet"};

    static baseBallMidlet midlet;
    static int vibrations;

    /** Starts the MIDlet (again, after it has exited) and waits for the main menu. */
    static baseBallMidlet start()
    {
        if (midlet == null)
            Headless.main(HOST);
        else
            ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        midlet = (baseBallMidlet) MIDletBridge.getCurrentMIDlet();
        menu(1);
        return midlet;
    }

    static void await(String what, BooleanSupplier condition)
    {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean())
        {
            if (System.currentTimeMillis() > end)
                fail("timed out waiting for " + what);
            try { Thread.sleep(2); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** Waits for the menu to be shown in the given state and returns it. */
    static mainMenu menu(int state)
    {
        await("menu state " + state, () -> midlet.menu != null && midlet.menu.state == state
                && midlet.display.getCurrent() == midlet.menu);
        return midlet.menu;
    }

    /** Waits for the game screen to be shown in the given state and returns it. */
    static mainCanvas canvas(int state)
    {
        await("game state " + state, () -> midlet.canvas != null && midlet.canvas.state == state
                && midlet.display.getCurrent() == midlet.canvas);
        return midlet.canvas;
    }

    static void tap(mainMenu screen, int x, int y)
    {
        screen.pointerPressed(x, y);
        screen.pointerReleased(x, y);
    }

    static void tap(mainCanvas screen, int x, int y)
    {
        screen.pointerPressed(x, y);
        screen.pointerReleased(x, y);
    }

    /** Back to the main menu, then Play -> Quick Match: the target screen. */
    static mainCanvas quickMatch()
    {
        if (midlet.display.getCurrent() == midlet.canvas)
            midlet.canvas.keyPressed(-7);
        tap(menu(1), 400, midlet.hasContinue ? 110 : 100);
        tap(menu(7), 400, 120);
        return canvas(mainCanvas.STATE_MENU_TARGET);
    }

    /** From the target screen: starts the pitch and swings while holdTicks is hold. */
    static mainCanvas swingAt(int hold)
    {
        mainCanvas game = midlet.canvas;
        game.pointerPressed(100, 100);
        await("holdTicks " + hold, () -> game.holdTicks >= hold);
        game.keyPressed(53);
        return game;
    }

    /**
     * Saves a quick match at the start of its first pitch with the back key, sets the given saved
     * fields (pairs of index and value) and continues it from the main menu.
     */
    static mainCanvas continueWith(int... fields) throws Exception
    {
        mainCanvas game = quickMatch();
        game.pointerPressed(100, 100);
        game.keyPressed(-7);
        byte[] saved = record("saveGame");
        ByteBuffer b = ByteBuffer.wrap(saved);
        for (int i = 0; i < fields.length; i += 2)
            if (fields[i] == BALL_HELD)
                b.put(1 + 4 * BALL_HELD, (byte) fields[i + 1]);
            else
                b.putInt(1 + 4 * fields[i], fields[i + 1]);
        RecordStore rs = RecordStore.openRecordStore("saveGame", true);
        rs.setRecord(1, saved, 0, saved.length);
        rs.closeRecordStore();
        tap(menu(1), 400, 50);
        await("the continued match", () -> midlet.display.getCurrent() == midlet.canvas);
        return midlet.canvas;
    }

    static byte[] record(String name) throws Exception
    {
        RecordStore rs = RecordStore.openRecordStore(name, false);
        byte[] data = rs.getRecord(1);
        rs.closeRecordStore();
        return data;
    }

    static int saved(int index) throws Exception
    {
        return ByteBuffer.wrap(record("saveGame")).getInt(1 + 4 * index);
    }

    /** Counts the device's vibrations: the emulator's device, with vibrate() counted. */
    static void countVibrations() throws Exception
    {
        Device device = DeviceFactory.getDevice();
        Field f = DeviceFactory.class.getDeclaredField("device");
        f.setAccessible(true);
        f.set(null, Proxy.newProxyInstance(Device.class.getClassLoader(), new Class[] {Device.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("vibrate"))
                        vibrations++;
                    return method.invoke(device, args);
                }));
    }
}
