package com.jalvadex.lib;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.net.URI;
import java.util.function.BooleanSupplier;

public final class TestServer {

    private static boolean started;

    /** Starts the server replacement once, at the address that the tests give the app. */
    public static synchronized void start() throws Exception {
        if (!started) {
            apiserver.ApiServer.start(URI.create(System.getProperty("jalvadex.server")).getPort());
            started = true;
        }
    }

    /** Runs the main looper until the condition holds: replies arrive on it some time later. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }
}
