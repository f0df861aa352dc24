/*
 * Checks the splash screen. On a first run it shows a progress bar and stores three fixed ad ids,
 * and later runs keep ids already stored. After 500 ms it opens MainActivity and finishes.
 * deviceName is checked on both branches through ShadowBuild's manufacturer and model.
 */
package com.velrorex.floatingplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.time.Duration;

import data.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class SplashBaslamaTest {

    Context context = RuntimeEnvironment.getApplication();

    @Test
    public void launchShowsProgressStoresAdIdsAndOpensMainAfter500Ms() {
        SplashBaslama splash = Robolectric.buildActivity(SplashBaslama.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.progressBar2).getVisibility());
        assertEquals("YOUR_ADMOB_APP_ID", PreferenceStore.get(context, "admob_id_shared"));
        assertEquals("YOUR_SPLASH_AD_UNIT_ID", PreferenceStore.get(context, "splash_id_shared"));
        assertEquals("YOUR_VIDEO_AD_UNIT_ID", PreferenceStore.get(context, "video_ads_id"));

        assertNull(shadowOf(splash).getNextStartedActivity());
        // Nothing has started yet; advancing the main looper's clock by 500 ms runs the delayed
        // start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void storedAdIdsAreKeptOnLaterRuns() {
        PreferenceStore.put(context, "admob_id_shared", "stored-app");
        PreferenceStore.put(context, "splash_id_shared", "stored-splash");
        SplashBaslama splash = Robolectric.buildActivity(SplashBaslama.class).setup().get();
        // The fields must take the stored values rather than the first-run ones.
        assertEquals("stored-app", splash.admobAppId);
        assertEquals("stored-splash", splash.splashAdId);
        assertEquals("stored-app", PreferenceStore.get(context, "admob_id_shared"));
        // video_ads_id is expected to stay unset when the other two ids were already stored.
        assertNull(PreferenceStore.get(context, "video_ads_id"));
    }

    @Test
    public void deviceNameTitleCasesTheModelOrJoinsManufacturerModelAndSdk() {
        ShadowBuild.setManufacturer("acme");
        ShadowBuild.setModel("acme phone x");
        // The model starts with the manufacturer, so the model alone is title-cased word by word.
        assertEquals("Acme Phone X", SplashBaslama.deviceName());
        ShadowBuild.setManufacturer("vendor two");
        ShadowBuild.setModel("x1 pro");
        // When it doesn't, the title-cased manufacturer is joined to the model as given, plus
        // _version_ and the SDK level Robolectric runs at.
        assertEquals("Vendor Two x1 pro_version_35", SplashBaslama.deviceName());
    }
}
