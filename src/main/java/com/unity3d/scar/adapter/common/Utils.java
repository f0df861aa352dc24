/*
 * Queues a Runnable on the main looper; it runs later, never before runOnUiThread returns.
 */
package com.unity3d.scar.adapter.common;

import android.os.Handler;
import android.os.Looper;

public class Utils {
    /**
     * Runs runnable on the main thread.
     */
    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
