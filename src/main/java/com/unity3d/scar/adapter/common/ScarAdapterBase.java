/*
 * Implements the adapter by handing load and consent calls to adLoader and by showing ads from
 * loadedAds, a map kept by placement id. A subclass must set adLoader before any load call,
 * because the constructor only stores the error handler and a null loader throws
 * NullPointerException. show looks the placement up, records the ad as currentAd and posts its
 * display to the main thread; when the placement is missing, it reports a NO_AD_ERROR instead.
 */
package com.unity3d.scar.adapter.common;

import android.app.Activity;
import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import adloader.AdLoadListener;
import adloader.AdLoader;
import ads.AdSizeInfo;
import ads.ScarAdObject;

public abstract class ScarAdapterBase implements ScarAdapter {

    protected AdsErrorHandler errorHandler;

    protected AdLoader adLoader;
    /**
     * Holds the ad picked by the latest successful show; nothing here clears it.
     */
    protected ScarAdObject currentAd;
    /**
     * Keyed by placement id. A ConcurrentHashMap rejects null keys, so show throws on a null
     * placementId.
     */
    protected Map loadedAds = new ConcurrentHashMap<String, ScarAdObject>();

    public ScarAdapterBase(AdsErrorHandler adHandler) {
        this.errorHandler = adHandler;
    }

    @Override
    public void loadAds(Context context, List placementList, AdLoadListener adLoadListener) {
        // loadAds, loadAd and setConsent forward their arguments straight to the loader.
        adLoader.loadAds(context, placementList, adLoadListener);
    }

    @Override
    public void loadAd(Context context,
                       String adUnitId,
                       AdSizeInfo adSizeInfo,
                       AdLoadListener adLoadListener) {
        adLoader.loadAd(context, adUnitId, adSizeInfo, adLoadListener);
    }

    @Override
    public void setConsent(Context context, boolean consent, AdLoadListener adLoadListener) {
        adLoader.setConsent(context, consent, adLoadListener);
    }

    @Override
    public void show(final Activity activity, String gameId, final String placementId) {
        // Entries are only read here, never removed, so a stored ad can be shown again by a later
        // show call.
        final ScarAdObject adObject = (ScarAdObject) loadedAds.get(placementId);
        if (adObject != null) {

            // Set before posting because the Runnable reads field currentAd when it runs, not the local
            // adObject.
            currentAd = adObject;

            // show returns before the ad is displayed: the Runnable runs whenever the main looper
            // reaches it, even when show was itself called on the main thread.
            Utils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    currentAd.show(activity);
                }
            });
        } else {
            // Nothing is shown; a NO_AD_ERROR carrying both ids goes to errorHandler instead.
            errorHandler.handleError(GMAAdsError.noAdError(placementId, gameId,
                    "Could not find ad for placement '" + placementId + "'."));
        }
    }
}
