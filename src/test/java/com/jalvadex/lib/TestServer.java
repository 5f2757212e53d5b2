package com.jalvadex.lib;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.net.URI;
import java.util.function.BooleanSupplier;

public final class TestServer {

    /**
     * Starts the server replacement once, at the address that the tests give the app. The mark is
     * a system property: each Robolectric sandbox (e.g. another graphics mode) loads this class anew.
     */
    public static synchronized void start() throws Exception {
        if (System.getProperty("jalvadex.server.started") == null) {
            apiserver.ApiServer.start(URI.create(System.getProperty("jalvadex.server")).getPort());
            System.setProperty("jalvadex.server.started", "true");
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
