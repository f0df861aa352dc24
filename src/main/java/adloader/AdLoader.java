/*
 * The loading side of ScarAdapterBase: its load and consent calls arrive here with their arguments
 * unchanged, the listener included, and nothing here returns a result.
 */
package adloader;

import android.content.Context;

import java.util.List;

import ads.AdSizeInfo;

/**
 * Loads the ads that ScarAdapterBase asks for; ScarAdapterBase's subclass hands one in.
 */
public interface AdLoader {
    void loadAds(Context context, List placementList, AdLoadListener adLoadListener);

    void loadAd(Context context, String adUnitId, AdSizeInfo adSizeInfo, AdLoadListener adLoadListener);

    void setConsent(Context context, boolean consent, AdLoadListener adLoadListener);
}
