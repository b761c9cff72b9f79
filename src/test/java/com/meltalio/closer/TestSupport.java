/*
 * Prepares app state and drives the main thread for the Robolectric tests: preference writes
 * commit before any activity reads them, and await sleeps and drains the main looper in turns
 * until a condition holds.
 */
package com.meltalio.closer;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.meltalio.closer.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Shared steps of the app's tests. */
final class TestSupport {

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static void acceptConsent() {
        app().getSharedPreferences("DATA", Context.MODE_PRIVATE).edit().putBoolean("privacyAccepted", true).commit();
    }

    /** Saves the device list as the app keeps it. */
    static void saveDevices(String json) {
        app().getSharedPreferences("DATA", Context.MODE_PRIVATE).edit().putString("devices", json).commit();
    }

    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until condition holds, for answers that come from another thread. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // A condition that never holds fails the test after ten seconds instead of hanging it.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // The sleep leaves worker threads time to finish; idle then runs what they posted to
            // the main looper, where the condition is usually read.
            Thread.sleep(20);
            idle();
        }
    }
}
