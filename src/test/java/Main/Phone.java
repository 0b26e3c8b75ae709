package Main;

import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet in MicroEmulator's Headless mode, once a test JVM, and drives it along the
 * keypad's own path. The MIDlet's classes live in MicroEmulator's class loader, so the running
 * canvas is read and set through reflection.
 */
final class Phone {
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7,
            KEY_4 = 52, KEY_5 = 53, KEY_6 = 54, HASH = 35;
    static Object midlet;
    static Object canvas;
    private static DisplayAccess display;

    /** Starts the MIDlet as the host does; returns once startApp has run. */
    static void start() {
        Headless.main(new String[] {"--rms", "memory", "--resizableDevice", "240", "320", "Main.GameMID"});
        midlet = MIDletBridge.getCurrentMIDlet();
        display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        canvas = get(midlet, "canvas");
    }

    /** Starts the MIDlet and waits for the menu with stage 1 loaded, from when keys are taken. */
    static void startToMenu() {
        start();
        await("the menu with stage 1", () -> num("state") == 0 && get(canvas, "stage") != null);
    }

    /** Presses and releases a key, without waiting for the MIDlet to handle it. */
    static void send(int code) {
        display.keyPressed(code);
        display.keyReleased(code);
    }

    /** Presses and releases each key, and returns once the MIDlet has handled them. */
    static void press(int... codes) {
        for (int code : codes) {
            send(code);
        }
        CountDownLatch handled = new CountDownLatch(1);
        display.getDisplay().callSerially(handled::countDown);
        try {
            if (!handled.await(10, TimeUnit.SECONDS)) {
                fail("the key events were not handled");
            }
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Holds a key down until the condition holds, then lets it go. */
    static void hold(int code, String what, BooleanSupplier until) {
        display.keyPressed(code);
        try {
            await(what, until);
        } finally {
            press();
            display.keyReleased(code);
            press();
        }
    }

    /** Polls the condition until it holds, failing after a deadline. */
    static void await(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The current stage's Board. */
    static Object stage() {
        return get(canvas, "stage");
    }

    /** Puts the pen on a point of the picture and presses fire. */
    static void fireAt(int x, int y) {
        set(stage(), "cursorX", x);
        set(stage(), "cursorY", y);
        press(FIRE);
    }

    /** Fires on each spot of the current stage, as LevelData places it. */
    static void clearStage() {
        int[][] spots = (int[][]) get(stage(), "scaledPoints");
        for (int[] spot : spots) {
            fireAt(spot[0], spot[1]);
        }
    }

    static int num(String name) {
        return num(canvas, name);
    }

    static int num(Object target, String name) {
        return ((Number) get(target, name)).intValue();
    }

    static Object get(Object target, String name) {
        try {
            return field(target, name).get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Object target, String name, Object value) {
        try {
            field(target, name).set(target, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Calls a method of the MIDlet's own code, on an object or, by class name, a static one. */
    static Object call(Object target, String name, Object... args) {
        try {
            Class<?> type = target instanceof String
                    ? Class.forName((String) target, true, midlet.getClass().getClassLoader()) : target.getClass();
            for (Method method : type.getDeclaredMethods()) {
                if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                    method.setAccessible(true);
                    return method.invoke(target instanceof String ? null : target, args);
                }
            }
            throw new NoSuchMethodException(name);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(Object target, String name) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }

    private Phone() {
    }
}
