/*
 * Helps the online tests. start turns an alternating list of page names and answers into the map
 * WebServices.start takes. waitUntil polls on the test thread while running main-looper work.
 */
package com.velrorex.floatingplayer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.WebServices;

/**
 * Starts the web services' stand-in for a test, and waits for what the app's threads bring back.
 */
class StandIn {

    static WebServices start(String... backendAnswers) throws Exception {
        Map<String, String> answers = new HashMap<>();
        // Pairs are read two at a time; an odd count throws ArrayIndexOutOfBoundsException on the
        // last name.
        for (int i = 0; i < backendAnswers.length; i += 2) {
            answers.put(backendAnswers[i], backendAnswers[i + 1]);
        }
        return WebServices.start(answers);
    }

    /**
     * Runs the main looper until condition holds, for 10 seconds at the most.
     */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of a 20 ms sleep make the limit; each round idles the looper so results
        // posted from other threads are delivered.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more, so a timeout fails the test.
        assertTrue(condition.getAsBoolean());
    }
}
