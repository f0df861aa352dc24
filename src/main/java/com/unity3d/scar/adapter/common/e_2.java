package com.unity3d.scar.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import java.util.List;

import adloader.AdLoadListener;
import ads.AdPlacementInfo;
import ads.AdSizeInfo;

/**
 * j_2 implements a, b, c and g by delegation and leaves d, e and f to its subclasses.
 */
public interface e_2 {
    void a(Context context, List placementList, AdLoadListener adLoadListener);

    void b(Context context, String adUnitId, AdSizeInfo adSizeInfo,
           AdLoadListener adLoadListener);

    /**
     * j_2 hands consent unchanged to the loader's setConsent.
     */
    void c(Context context, boolean consent, AdLoadListener adLoadListener);

    void d(
            Context context,
            AdPlacementInfo placement,
            h_2 callback);

    void e(
            Context context,
            AdPlacementInfo placement,
            g_2 callback);

    void f(Context context,
           RelativeLayout layout,
           AdPlacementInfo placement,
           int width,
           int height,
           f_2 callback);

    /**
     * In j_2, gameId only goes into the error raised when no ad is stored for placementId.
     */
    void g(Activity activity,
           String gameId,
           String placementId);
}
