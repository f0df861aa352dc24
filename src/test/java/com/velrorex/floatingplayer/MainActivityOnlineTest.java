/*
 * Runs MainActivity while local web services, started through StandIn, answer its backend pages
 * with the one-character values each test passes. The tests check what the app does with those
 * answers: values stored in PreferenceStore and in static flags, YeniUygulama_Java or
 * ReklamGosterimi_yerel opened, and the activity finished. The app fetches on its own threads, so
 * tests poll with StandIn.waitUntil rather than asserting right after launch. The last test covers
 * search suggestions drawn from the services' catalogue.
 */
package com.velrorex.floatingplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cursoradapter.widget.CursorAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

import data.PreferenceStore;
import standin.WebServices;

/**
 * MainActivity with the web services' stand-in answering its backend and suggestion calls.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityOnlineTest {

    Context context = RuntimeEnvironment.getApplication();
    /**
     * Set by launch and closed after each test, so no test's listening socket is left open into
     * the next.
     */
    WebServices services;

    @After
    public void stopStandIn() throws Exception {
        services.stop();
    }

    /**
     * backendAnswers alternate page name and answer; the services start before the activity is
     * built so its first requests already reach them.
     */
    private MainActivity launch(String... backendAnswers) throws Exception {
        services = StandIn.start(backendAnswers);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Drains every activity started so far, naming each by short class name, or by action when the
     * intent has no component; since the queue is emptied, a later call only sees newer starts.
     */
    private static List<String> started(MainActivity main) {
        List<String> names = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(main).getNextStartedActivity()) != null; ) {
            names.add(intent.getComponent() == null ? intent.getAction() : intent.getComponent().getShortClassName());
        }
        return names;
    }

    @Test
    public void backendAnswersAreStored() throws Exception {
        // Starting from 3 means the later check for 1 can only pass if the uygulama_ip.php answer
        // was applied.
        MainActivity.overlayFlag = 3;
        MainActivity main = launch("popup.php", "0", "uygulama_ip.php", "1", "ilk_defa_yukleyen.php", "0",
                "uygulamakontrol.php", "0", "reklamkontrol.php", "0");
        // Waits until all three preferences are written, since the answers arrive on other
        // threads.
        StandIn.waitUntil(() -> PreferenceStore.get(context, "popup_shared") != null
                && PreferenceStore.get(context, "ekran_kapali_shared") != null
                && PreferenceStore.get(context, "ilk_defa_yukleme") != null);
        assertEquals("0", PreferenceStore.get(context, "popup_shared"));
        assertEquals(0, MainActivity.popupFlag);
        assertEquals("1", PreferenceStore.get(context, "ekran_kapali_shared"));
        assertEquals(1, MainActivity.overlayFlag);
        assertEquals("1", PreferenceStore.get(context, "ilk_defa_yukleme"));
        // Gives any remaining answers time to arrive and any posted work time to run, so the
        // checks below show that nothing was opened and the activity kept running.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
        assertFalse(started(main).contains(".YeniUygulama_Java"));
    }

    @Test
    public void firstLaunchAnswerOneOpensTheNewAppScreen() throws Exception {
        MainActivity main = launch("popup.php", "1", "uygulama_ip.php", "0", "ilk_defa_yukleyen.php", "1",
                "uygulamakontrol.php", "0", "reklamkontrol.php", "0");
        // With ilk_defa_yukleyen.php answering 1, the activity is expected to finish, open
        // YeniUygulama_Java and leave ilk_defa_yukleme unset.
        StandIn.waitUntil(main::isFinishing);
        assertTrue(started(main).contains(".YeniUygulama_Java"));
        assertNull(PreferenceStore.get(context, "ilk_defa_yukleme"));
    }

    @Test
    public void appControlOpensTheNewAppScreenAndAdControlTheAdScreen() throws Exception {
        PreferenceStore.put(context, "ilk_defa_yukleme", "1");
        MainActivity main = launch("popup.php", "1", "uygulama_ip.php", "0", "ilk_defa_yukleyen.php", "0",
                "uygulamakontrol.php", "1", "reklamkontrol.php", "1");
        List<String> names = new ArrayList<>();
        // started drains the queue, so names gathers the starts seen across all polls until both
        // screens have appeared.
        StandIn.waitUntil(() -> {
            names.addAll(started(main));
            return names.containsAll(List.of(".YeniUygulama_Java", ".ReklamGosterimi_yerel"));
        });
        assertTrue(main.isFinishing());
    }

    @Test
    public void typingListsUpToTenSuggestionsAndTappingOneSubmitsIt() throws Exception {
        // No backend answers, so every backend page gets a 404; only the suggestion service
        // matters here.
        MainActivity main = launch();
        shadowOf(Looper.getMainLooper()).idle();
        // The idle above runs posted work, so the toolbar's menu and its search view exist before
        // the item is looked up.
        SearchView searchView = (SearchView) main.<Toolbar>findViewById(R.id.my_toolbar).getMenu().findItem(R.id.search).getActionView();
        // false sets the text without submitting it; the suggestions are expected to be fetched
        // from the typed text alone.
        searchView.setQuery("jazz", false);
        StandIn.waitUntil(() -> searchView.getSuggestionsAdapter() != null);
        CursorAdapter adapter = searchView.getSuggestionsAdapter();
        // Exactly 10 rows are expected, the cap on listed suggestions.
        assertEquals(10, adapter.getCount());
        View row = adapter.getView(1, null, null);
        assertEquals("Jazz piano basics", ((TextView) row.findViewById(R.id.txtSuggestionText)).getText().toString());

        // Tapping the image only copies the suggestion into the query; the page must stay on the
        // home page loaded at launch.
        row.findViewById(R.id.txtSuggestionImage).performClick();
        assertEquals("Jazz piano basics", searchView.getQuery().toString());
        WebView webView = main.findViewById(R.id.wv_1);
        assertEquals("https://m.youtube.com/", shadowOf(webView).getLastLoadedUrl());

        // Tapping the text submits it, so the results page loads with the spaces encoded as %20.
        row.findViewById(R.id.txtSuggestionText).performClick();
        assertEquals("https://m.youtube.com/results?q=Jazz%20piano%20basics", shadowOf(webView).getLastLoadedUrl());
    }
}
