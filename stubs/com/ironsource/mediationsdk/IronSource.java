/*
 * init, loadInterstitial, onPause and onResume are empty here, where the real SDK initializes,
 * fetches ads and follows the activity lifecycle.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

/**
 * Stand-in for the IronSource ad service, which can't be had here: it never has an interstitial
 * ready, and showing one reports onAdShowFailed to the listener.
 */
public class IronSource {

    public enum AD_UNIT {
        INTERSTITIAL
    }

    private static LevelPlayInterstitialListener interstitialListener;

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
    }

    public static void loadInterstitial() {
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    public static void showInterstitial(String placementName) {
        if (interstitialListener != null) {
            interstitialListener.onAdShowFailed(new IronSourceError(509, "No ads to show"), null);
        }
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }
}
