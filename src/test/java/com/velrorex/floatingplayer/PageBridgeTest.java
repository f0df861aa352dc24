/*
 * Drives MainActivity's WebViewClient and its JsBridge directly, as the loaded page would, and
 * checks which calls start FloatServis and with what VIDEO_ID and PLAYLIST_ID. The host given to
 * onPageStarted decides whether the bridge acts at all, so each test reports a page start first.
 * popupFlag is static, so it is fixed before launch.
 */
package com.velrorex.floatingplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The page script's bridges, as the page calls them once MainActivity has loaded it.
 */
@RunWith(RobolectricTestRunner.class)
public class PageBridgeTest {

    MainActivity main;
    WebView webView;
    WebViewClient client;
    MainActivity.JsBridge bridge;

    @Before
    public void start() {
        MainActivity.popupFlag = 1;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = main.findViewById(R.id.wv_1);
        client = shadowOf(webView).getWebViewClient();
        bridge = (MainActivity.JsBridge) shadowOf(webView).getJavascriptInterface("AndroidInterface");
    }

    /**
     * Takes the next started service, checks it is FloatServis and returns its video and playlist
     * ids; if no service was started, the null intent makes this throw.
     */
    private String[] startedPlayer() {
        Intent intent = shadowOf(main).getNextStartedService();
        assertEquals(FloatServis.class.getName(), intent.getComponent().getClassName());
        return new String[]{intent.getStringExtra("VIDEO_ID"), intent.getStringExtra("PLAYLIST_ID")};
    }

    @Test
    public void finishedPageGetsTheScriptAndTheBridgeIsReset() throws Exception {
        // Any value other than 1 would do, so that the reset on page finish can be seen.
        bridge.lastVideoId = "vR8nXc2MdQ4";
        client.onPageFinished(webView, "https://m.youtube.com/");
        try (InputStream script = main.getAssets().open("script.js")) {
            // The whole script.js asset must be evaluated as it is.
            assertEquals(new String(script.readAllBytes(), StandardCharsets.UTF_8), shadowOf(webView).getLastEvaluatedJavascript());
        }
        assertEquals("1", bridge.lastVideoId);
        assertEquals(View.GONE, main.findViewById(R.id.pb_1).getVisibility());
    }

    @Test
    public void onTheSiteATappedVideoOrPlaylistStartsThePlayer() {
        client.onPageStarted(webView, "https://m.youtube.com/", null);
        // With bos as playlist only the video id goes; with a playlist and bos as third argument
        // only the playlist goes; with any other third argument the video id goes without the
        // playlist.
        bridge.onVideoClicked("vR8nXc2MdQ4", "bos", "bos");
        assertArrayEquals(new String[]{"vR8nXc2MdQ4", ""}, startedPlayer());
        bridge.onVideoClicked("hY6sFj1GtA7", "PL1", "bos");
        assertArrayEquals(new String[]{"", "PL1"}, startedPlayer());
        bridge.onVideoClicked("hY6sFj1GtA7", "PL1", "2");
        assertArrayEquals(new String[]{"hY6sFj1GtA7", ""}, startedPlayer());

        bridge.onPlaylistClicked("PL2");
        // The playlist page load is posted, so the looper must run before the loaded URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://m.youtube.com/playlist?list=PL2", shadowOf(webView).getLastLoadedUrl());

        MainActivity.popupFlag = 0;
        // With popupFlag 0, a watch URL is expected to start the player with its v value.
        main.webUrlBaslat("https://m.youtube.com/watch?v=qN9bTv3KoE8");
        assertEquals("qN9bTv3KoE8", startedPlayer()[0]);
    }

    @Test
    public void onAnyOtherHostTheBridgeDoesNothing() {
        // The bridge goes by the host of the last started page, here not the video site, so none
        // of the calls below may start anything.
        client.onPageStarted(webView, "https://example.org/watch?v=vR8nXc2MdQ4", null);
        bridge.onVideoClicked("vR8nXc2MdQ4", "bos", "bos");
        bridge.onPlaylistClicked("PL2");
        main.webUrlBaslat("https://example.org/watch?v=vR8nXc2MdQ4");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedService());
        // The URL loaded at launch must still be the last one.
        assertEquals("https://m.youtube.com/", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void webUrlBaslatReadsThePlaylistAndTheVideoFromTheirUrls() {
        client.onPageStarted(webView, "https://m.youtube.com/", null);
        // A playlist page URL alone starts nothing.
        main.webUrlBaslat("https://m.youtube.com/playlist?list=PLx7&index=2");
        assertNull(shadowOf(main).getNextStartedService());
        // list is passed along with v when present, and v is found whether it comes first in the
        // query or after another parameter.
        main.webUrlBaslat("https://m.youtube.com/watch?v=vR8nXc2MdQ4&list=PLx7");
        assertArrayEquals(new String[]{"vR8nXc2MdQ4", "PLx7"}, startedPlayer());
        main.webUrlBaslat("https://m.youtube.com/watch?app=desktop&v=hY6sFj1GtA7");
        assertEquals("hY6sFj1GtA7", startedPlayer()[0]);
    }
}
