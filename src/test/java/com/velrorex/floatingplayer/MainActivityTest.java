/*
 * Checks MainActivity's screen with no web services running. It covers toolbar and WebView setup,
 * the bottom tabs with their label colours, and the history button. It also checks search submit,
 * the overlay-permission dialog shown at launch, the two-press exit on back and the offline toast.
 * Each test starts from the activity launched in start, and popupFlag is static, so it is fixed
 * before every launch.
 */
package com.velrorex.floatingplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    MainActivity main;
    WebView webView;

    @Before
    public void start() {
        // popupFlag would otherwise carry over from an earlier test; with 1, the subscriptions tab
        // is expected to load the account page.
        MainActivity.popupFlag = 1;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = main.findViewById(R.id.wv_1);
    }

    @Test
    public void browseShowsToolbarTabsAndTheSiteWithBothBridges() {
        // The title display bit must be clear, so the toolbar shows no title text.
        assertEquals(0, main.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE);
        assertTrue(main.findViewById(R.id.my_toolbar).isShown());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getDomStorageEnabled());
        assertSame(main, shadowOf(webView).getJavascriptInterface("Android"));
        assertTrue(shadowOf(webView).getJavascriptInterface("AndroidInterface") instanceof MainActivity.JsBridge);
        assertEquals("https://m.youtube.com/", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void eachTabLoadsItsPageAndColoursOnlyItsLabel() {
        // Parallel arrays: tab i's button, its label and the path it should load; the home tab's
        // path is empty, leaving the bare site.
        int[] buttons = {R.id.rellayout_kesfet_wv, R.id.rellayout_hesabim_wv, R.id.rellayout_abonelikler_wv, R.id.rellayout_anasayfa_wv};
        int[] labels = {R.id.TV_kesfet, R.id.TV_hesabim, R.id.TV_abonelikler, R.id.TV_anasayfa};
        String[] urls = {"feed/trending", "feed/account", "feed/account", ""};
        for (int tab = 0; tab < buttons.length; tab++) {
            main.findViewById(buttons[tab]).performClick();
            assertEquals("https://m.youtube.com/" + urls[tab], shadowOf(webView).getLastLoadedUrl());
            for (int label = 0; label < labels.length; label++) {
                int colour = ((TextView) main.findViewById(labels[label])).getCurrentTextColor();
                // After each click, only the clicked tab's label is yellow and the other three are
                // white.
                assertEquals(Color.parseColor(label == tab ? "#f2d600" : "#FFFFFF"), colour);
            }
        }
        // Changing popupFlag after launch must change the page the next subscriptions click loads,
        // so the flag is read on each click.
        MainActivity.popupFlag = 0;
        main.findViewById(R.id.rellayout_abonelikler_wv).performClick();
        assertEquals("https://m.youtube.com/feed/subscriptions", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void historyButtonOpensHistory() {
        main.findViewById(R.id.rellayout_history_wv).performClick();
        assertEquals(History.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchSubmitLoadsResultsAndShowsProgress() {
        // Runs posted work so the toolbar menu and its search view exist before the lookup below.
        shadowOf(Looper.getMainLooper()).idle();
        SearchView searchView = (SearchView) main.<androidx.appcompat.widget.Toolbar>findViewById(R.id.my_toolbar).getMenu().findItem(R.id.search).getActionView();
        // true submits the query as well as setting it.
        searchView.setQuery("cats", true);
        assertEquals("https://m.youtube.com/results?q=cats", shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, main.findViewById(R.id.pb_1).getVisibility());
    }

    @Test
    public void overlayDialogOkOpensTheOverlaySettings() {
        // The dialog shown at launch, because Robolectric reports no overlay permission by
        // default.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void noOverlayDialogOnceGranted() {
        // Clears the dialog from the launch in start so only this new launch is observed.
        ShadowDialog.reset();
        ShadowSettings.setCanDrawOverlays(true);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backGoesBackInThePageThenExitsOnASecondPressWithinTwoSeconds() {
        // While the page can go back, back goes back in the page instead of counting toward exit.
        shadowOf(webView).setCanGoBack(true);
        main.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());

        shadowOf(webView).setCanGoBack(false);
        main.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("Please press again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Exactly 2000 ms later is already outside the window, so the next press starts over with
        // a fresh first press, and only the press after it finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        main.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(main.isFinishing());
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void offlineShowsAToast() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is the offline case checked at launch.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("Internet is not available. Please check your connection!", ShadowToast.getTextOfLatestToast());
    }
}
