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

public abstract class j_2 implements e_2 {

    protected d_2 d;

    protected AdLoader a;
    protected ScarAdObject c;
    /**
     * Keyed by placement id. A ConcurrentHashMap rejects null keys, so g throws on a null
     * placementId.
     */
    protected Map b = new ConcurrentHashMap<String, ScarAdObject>();

    public j_2(d_2 adHandler) {
        this.d = adHandler;
    }

    @Override
    public void a(Context context, List placementList, AdLoadListener adLoadListener) {
        // a, b and c forward their arguments straight to the loader in field a.
        a.loadAds(context, placementList, adLoadListener);
    }

    @Override
    public void b(Context context,
                  String adUnitId,
                  AdSizeInfo adSizeInfo,
                  AdLoadListener adLoadListener) {
        a.loadAd(context, adUnitId, adSizeInfo, adLoadListener);
    }

    @Override
    public void c(Context context, boolean consent, AdLoadListener adLoadListener) {
        a.setConsent(context, consent, adLoadListener);
    }

    @Override
    public void g(final Activity activity, String gameId, final String placementId) {
        final ScarAdObject adObject = (ScarAdObject) b.get(placementId);
        if (adObject != null) {

            // Set before posting because the Runnable reads field c when it runs, not the local
            // adObject.
            c = adObject;

            k_2.a(new Runnable() {
                @Override
                public void run() {
                    c.show(activity);
                }
            });
        } else {
            // Nothing is shown; a NO_AD_ERROR carrying both ids goes to d instead.
            d.handleError(b_2.f(placementId, gameId,
                    "Could not find ad for placement '" + placementId + "'."));
        }
    }
}
