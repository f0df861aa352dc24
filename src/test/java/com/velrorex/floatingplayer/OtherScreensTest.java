/*
 * Builds each of three smaller activities on its own and checks what it shows. The ad screen and
 * the new-app screen each load a fixed page into their WebView, and the ad screen also finishes
 * from its close button. FullScreenBackActivity must set the full-screen window flag and stay open
 * on back.
 */
package com.velrorex.floatingplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.WindowManager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    @Test
    public void adScreenShowsTheAdPageAndClosesOnItsButton() {
        ReklamGosterimi_yerel ad = Robolectric.buildActivity(ReklamGosterimi_yerel.class).setup().get();
        WebView page = ad.findViewById(R.id.reklam_main);
        assertEquals("http://www.ads-host.example/floatingplayer30092019/reklamgosterimi.php", shadowOf(page).getLastLoadedUrl());
        ad.findViewById(R.id.dialog_kapat_button).performClick();
        assertTrue(ad.isFinishing());
    }

    @Test
    public void newAppScreenShowsTheNewAppPage() {
        YeniUygulama_Java newApp = Robolectric.buildActivity(YeniUygulama_Java.class).setup().get();
        WebView page = newApp.findViewById(R.id.yeniuygulamaListesi);
        assertEquals("http://www.apps.example/floatingplayer30092019/yeniuygulama.php", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void fullScreenActivityIsFullScreenAndIgnoresBack() {
        FullScreenBackActivity screen = Robolectric.buildActivity(FullScreenBackActivity.class).setup().get();
        // Only the FLAG_FULLSCREEN bit is tested, whatever other flags the window carries.
        assertNotEquals(0, screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Called directly on the activity, so its own override is what is tested.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
    }
}
