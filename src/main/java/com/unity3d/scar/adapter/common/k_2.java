package com.unity3d.scar.adapter.common;

import android.os.Handler;
import android.os.Looper;

public class k_2 {
    /**
     * Runs runnable on the main thread.
     */
    public static void a(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
