/*
 * Exercises the adapter's common code without a real ad loader. Each GMAAdsError factory is
 * checked field by field, and a recording AdLoader captures what ScarAdapterBase forwards. A
 * lambda ad then shows how show posts to the main thread, or reports a missing placement.
 */
package com.unity3d.scar.adapter.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import adloader.AdLoadListener;
import adloader.AdLoader;
import ads.AdPlacementInfo;
import ads.AdSizeInfo;

@RunWith(RobolectricTestRunner.class)
public class ScarAdapterTest {

    /**
     * Filled by the recording loader and the error handler below; JUnit builds a new instance per
     * test, so each test starts with both lists empty.
     */
    final List<String> calls = new ArrayList<>();
    final List<AdsError> errors = new ArrayList<>();

    /**
     * errors::add serves as the AdsErrorHandler, so every handled error lands in errors; the
     * instance initializer sets adLoader, which the base constructor leaves null.
     */
    final ScarAdapterBase adapter = new ScarAdapterBase(errors::add) {
        {
            // Each method records its name and one argument as text, so a single list shows both
            // the order and the values that arrived.
            adLoader = new AdLoader() {
                public void loadAds(Context context, List placementList, AdLoadListener listener) {
                    calls.add("loadAds " + placementList);
                }

                public void loadAd(Context context, String adUnitId, AdSizeInfo adSizeInfo, AdLoadListener listener) {
                    calls.add("loadAd " + adUnitId);
                }

                public void setConsent(Context context, boolean consent, AdLoadListener listener) {
                    calls.add("setConsent " + consent);
                }
            };
        }

        // The three abstract methods stay empty; no test here calls them.
        public void d(Context context, AdPlacementInfo placement, h_2 callback) {
        }

        public void e(Context context, AdPlacementInfo placement, g_2 callback) {
        }

        public void loadBannerAd(Context context, RelativeLayout layout, AdPlacementInfo placement, int width, int height,
                                 BannerAdListener callback) {
        }
    };

    /**
     * args are compared element by element; passing no varargs expects an empty array, which is
     * what scarUnsupported produces.
     */
    private static void assertError(AdsError error, AdsErrorCode code, String message, Object... args) {
        assertEquals(code, error.getCode());
        assertEquals(message, error.getMessage());
        assertArrayEquals(args, error.getArgs());
        assertEquals("GMA", error.getDomain());
    }

    @Test
    public void eachFactoryBuildsItsCodeMessageAndArgs() {
        AdPlacementInfo placement = new AdPlacementInfo("p1", "g1");
        assertError(GMAAdsError.adNotLoadedError(placement), AdsErrorCode.AD_NOT_LOADED_ERROR,
                "Cannot show ad that is not loaded for placement p1",
                "p1", "g1", "Cannot show ad that is not loaded for placement p1");
        assertError(GMAAdsError.scarUnsupported("unsupported"), AdsErrorCode.SCAR_UNSUPPORTED, "unsupported");
        assertError(GMAAdsError.internalLoadError(placement, "load"), AdsErrorCode.INTERNAL_LOAD_ERROR, "load", "p1", "g1", "load");
        assertError(GMAAdsError.internalShowError(placement, "show"), AdsErrorCode.INTERNAL_SHOW_ERROR, "show", "p1", "g1", "show");
        assertError(GMAAdsError.internalSignalsError("signals"), AdsErrorCode.INTERNAL_SIGNALS_ERROR, "signals", "signals");
        assertError(GMAAdsError.noAdError("p2", "g2", "none"), AdsErrorCode.NO_AD_ERROR, "none", "p2", "g2", "none");
        assertError(GMAAdsError.queryNotFoundError(placement), AdsErrorCode.QUERY_NOT_FOUND_ERROR,
                "Missing queryInfoMetadata for ad p1",
                "p1", "g1", "Missing queryInfoMetadata for ad p1");
    }

    @Test
    public void loadsAndConsentGoToTheLoader() {
        // Null contexts and listeners are fine, because the base only forwards them and the
        // recorder ignores them; the placement list prints through its toString as [p1, p2].
        adapter.loadAds(null, Arrays.asList("p1", "p2"), null);
        adapter.loadAd(null, "unit", new AdSizeInfo(), null);
        adapter.setConsent(null, true, null);
        assertEquals(Arrays.asList("loadAds [p1, p2]", "loadAd unit", "setConsent true"), calls);
    }

    @Test
    public void storedAdIsShownOnTheMainThreadOtherwiseNoAdErrorIsHandled() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        List<Activity> shownOn = new ArrayList<>();
        // The cast turns a method reference into a ScarAdObject whose show records the activity it
        // was given.
        adapter.loadedAds.put("p1", (ads.ScarAdObject) shownOn::add);
        adapter.show(activity, "g1", "p1");
        // Still empty because show only posted the display; Robolectric runs main-looper tasks
        // only when the looper is idled.
        assertTrue(shownOn.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(activity), shownOn);

        // p2 was never stored, so the error carries p2 and the gameId g1 passed to this call.
        adapter.show(activity, "g1", "p2");
        assertEquals(1, errors.size());
        assertError(errors.get(0), AdsErrorCode.NO_AD_ERROR, "Could not find ad for placement 'p2'.",
                "p2", "g1", "Could not find ad for placement 'p2'.");
        // Still one, because the failed show posted nothing.
        assertEquals(1, shownOn.size());
    }
}
