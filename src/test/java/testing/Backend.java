package testing;

import android.os.Looper;

import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

import backend.ShopServer;
import modules.NetworkModule;

/** Starts the backend stand-in for a test class and points the app at it; waits for answers. */
public final class Backend {

    public static ShopServer server;

    public static ShopServer start() {
        if (server == null) {
            server = ShopServer.start();
        }
        System.setProperty(NetworkModule.HOST_SETTING, server.baseUrl());
        return server;
    }

    /** The last SMS code the server sent. */
    public static String lastCode() {
        List<String> log = server.smsLog();
        String line = log.get(log.size() - 1);
        return line.substring(line.lastIndexOf(' ') + 1);
    }

    /** Runs the main looper until the condition holds (answers arrive from io threads), at most 10 s. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets subscriptions made on io threads take hold. */
    public static void pause() {
        long end = System.currentTimeMillis() + 300;
        until(() -> System.currentTimeMillis() > end);
    }

    private Backend() {
    }
}
