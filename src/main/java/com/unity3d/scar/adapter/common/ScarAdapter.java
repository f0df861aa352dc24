/*
 * The contract that callers drive: loading and consent requests that carry a listener, placement
 * calls that each take their own callback type, and show, which works from ads already stored by
 * placement id.
 */
package com.unity3d.scar.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import java.util.List;

import adloader.AdLoadListener;
import ads.AdPlacementInfo;
import ads.AdSizeInfo;

/**
 * ScarAdapterBase implements loadAds, loadAd, setConsent and show by delegation and leaves d, e and
 * loadBannerAd to its subclasses.
 */
public interface ScarAdapter {
    /**
     * placementList is a raw List, so any element type compiles; ScarAdapterBase passes it to the
     * loader untouched.
     */
    void loadAds(Context context, List placementList, AdLoadListener adLoadListener);

    void loadAd(Context context, String adUnitId, AdSizeInfo adSizeInfo,
                AdLoadListener adLoadListener);

    /**
     * ScarAdapterBase hands consent unchanged to the loader's setConsent.
     */
    void setConsent(Context context, boolean consent, AdLoadListener adLoadListener);

    void d(
            Context context,
            AdPlacementInfo placement,
            h_2 callback);

    void e(
            Context context,
            AdPlacementInfo placement,
            g_2 callback);

    /**
     * Unlike the other load calls, the banner call takes a BannerAdListener rather than an
     * AdLoadListener, and ScarAdapterBase leaves it to subclasses.
     */
    void loadBannerAd(Context context,
                      RelativeLayout layout,
                      AdPlacementInfo placement,
                      int width,
                      int height,
                      BannerAdListener callback);

    /**
     * In ScarAdapterBase, gameId only goes into the error raised when no ad is stored for
     * placementId.
     */
    void show(Activity activity,
              String gameId,
              String placementId);
}
