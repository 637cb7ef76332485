import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;

/**
 * Runs one MIDlet in MicroEmulator's Headless mode, on a 240 x 320 screen with the record store in
 * memory, and presses its keys as a player would. Each test class runs in a JVM of its own.
 */
final class Phone {

    static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5;
    static final int STAR = 42, POUND = 35;

    private Phone() {
    }

    static Taso3D2010sac start(String midletClass) throws InterruptedException {
        for (int attempt = 1; ; attempt++) {
            MIDlet before = midlet();
            if (before instanceof Taso3D2010sac) {
                // the emulator starts the next MIDlet cleanly only from its launcher
                before.notifyDestroyed();
                exited(before);
            }
            new Thread(() -> org.microemu.app.Headless.main(new String[] {
                "--appclassloader", "system", "--resizableDevice", "240", "320", midletClass})).start();
            long end = System.currentTimeMillis() + 20000;
            while (!(midlet() instanceof Taso3D2010sac) || midlet() == before) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("the MIDlet did not start");
                }
                Thread.sleep(50);
            }
            // MicroEmulator now and then loses the first screen of a MIDlet that starts after
            // another in the same JVM; a new start shows it.
            end = System.currentTimeMillis() + 5000;
            while (current() == null && System.currentTimeMillis() < end) {
                Thread.sleep(50);
            }
            if (current() != null || attempt == 3) {
                return (Taso3D2010sac) midlet();
            }
        }
    }

    /** Starts Taso3D2010sac and answers the music prompt with the given key, up to the main menu. */
    static Taso3D2010sac startToMenu(int musicKey) throws InterruptedException {
        Taso3D2010sac midlet = start("Taso3D2010sac");
        waitFor(LanguageMenuCanvas.class);
        press(musicKey);
        waitFor(GameScreen.class);
        return midlet;
    }

    static MIDlet midlet() {
        return MIDletBridge.getCurrentMIDlet();
    }

    static Displayable current() {
        return Display.getDisplay(midlet()).getCurrent();
    }

    /** Presses and releases each key in turn, and waits until the screen has handled it. */
    static void press(int... keys) throws InterruptedException {
        for (int key : keys) {
            DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
            display.keyPressed(key);
            display.keyReleased(key);
            settle();
        }
    }

    /** Waits until the events queued so far, and those they queue in turn, have run. */
    static void settle() throws InterruptedException {
        for (int round = 0; round < 2; round++) {
            CountDownLatch done = new CountDownLatch(1);
            Display.getDisplay(midlet()).callSerially(done::countDown);
            done.await(5, TimeUnit.SECONDS);
        }
    }

    static <T> T waitFor(Class<T> screen) throws InterruptedException {
        return waitFor(screen, 20000);
    }

    static <T> T waitFor(Class<T> screen, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!screen.isInstance(current())) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("expected " + screen.getSimpleName() + " but the screen is " + current());
            }
            Thread.sleep(50);
        }
        settle();
        return screen.cast(current());
    }

    /** True once the MIDlet has asked to be destroyed and the emulator has moved on to its launcher. */
    static boolean exited(MIDlet midlet) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (midlet() == midlet && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        return midlet() != midlet;
    }

    /** Reads a screen's private field, to see what the screen shows when its art is blank. */
    static Object field(Object screen, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field field = screen.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(screen);
    }
}
