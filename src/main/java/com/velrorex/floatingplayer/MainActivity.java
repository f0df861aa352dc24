/*
 * Hosts the mobile YouTube site in a WebView and hands the videos or playlists picked there to the
 * FloatServis floating player. onCreate sets up the IronSource interstitial listener and starts
 * background threads that read one-byte flags from the backend. It restores overlayFlag and
 * popupFlag from PreferenceStore, then configures the WebView, which injects script.js after every
 * page load and exposes JsBridge and the activity itself to page JavaScript. Clicks reported
 * through those bridges reach startFloatingPlayer. When popupFlag is 1 it starts the service at
 * once; otherwise it shows a ready interstitial, and the ad listener starts the service after the
 * ad closes or fails. The videoId and playlistId fields carry the pending request across that ad
 * round-trip.
 */
package com.velrorex.floatingplayer;

import android.Manifest;
import android.app.ActivityManager;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cursoradapter.widget.CursorAdapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.velrorex.floatingplayer.CustomVolley.AppController;

import data.PreferenceStore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;

public class MainActivity extends AppCompatActivity implements SearchView.OnQueryTextListener, View.OnClickListener {

    /**
     * Created in onCreate and used only to post and cancel loadCheckTask; onPause and onDestroy
     * cancel through it so a delayed ad load does not run while paused or after destruction.
     */
    Handler handler;
    /**
     * Replaced by a new Runnable on every scheduleInterstitialCheck call, so removeCallbacks in
     * onPause and onDestroy cancels only the most recently created instance.
     */
    Runnable loadCheckTask;
    WebView webView;
    ProgressBar progressBar;
    SearchView searchView;
    boolean backPressedOnce = false;
    /**
     * Last video requested for the floating player; the ad listener's onAdClosed and
     * onAdShowFailed read it later, so it must be set before showInterstitial is called.
     */
    String videoId;
    /**
     * Companion to videoId for the pending request; webUrlBaslat keeps it across calls, so a later
     * watch URL without a playlist reuses the last playlist parsed.
     */
    String playlistId;
    /**
     * Sent as the v query parameter on every backend request below.
     */
    String appVersion = "26";
    String currentTab = "anasayfa";
    String currentUrl;
    /**
     * Toggled by onPause and onResume; while true, scheduleInterstitialCheck posts nothing.
     */
    Boolean isPaused = false;
    private JsBridge jsBridge;
    /**
     * Request code passed to requestPermissions for the notification permission in onCreate.
     */
    private int permissionRequestCode = 112;
    /**
     * Written on the UI thread in onPageStarted and read by the JavaScript bridge methods, which
     * WebView calls on a background thread; volatile makes the latest host visible to them.
     */
    private volatile String pageHost;

    /**
     * The starting value 3 is replaced in onCreate, either by the stored "ekran_kapali_shared"
     * value or later by fetchOverlaySetting with 0 or 1.
     */
    static int overlayFlag = 3;
    /**
     * When 1, startFloatingPlayer skips the interstitial, the subscriptions tab loads the account
     * feed, and onPause stops the floating window; set from stored "popup_shared" or by
     * fetchPopupSetting.
     */
    static int popupFlag = 1;

    public class JsBridge {
        /**
         * The three last* fields drop repeated calls that carry the same ids; the sentinels "1"
         * and "0" are restored by resetState after each page load and two seconds after a video
         * click.
         */
        String lastVideoId = "1";
        String lastPlaylistIndex = "0";
        public String lastPlaylistId = "1";

        @JavascriptInterface
        public void onPlaylistClicked(String playlistId) {
            // Acts only while the page being shown has host youtube.com or a subdomain, as
            // recorded in onPageStarted.
            if (!isYoutubePage()) {
                return;
            }
            // Example: two calls in a row with "PLx" load the playlist once; after resetState puts
            // lastPlaylistId back to "1", "PLx" loads again.
            if (!lastPlaylistId.equals(playlistId)) {
                Log.d("PLAYLIST_ID", "Playlist ID: " + playlistId);

                // loadUrl must run on the UI thread, and this callback runs on the WebView's
                // JavaScript thread.
                runOnUiThread(() -> loadPlaylist(playlistId));
            }
            lastPlaylistId = playlistId;
        }


        @JavascriptInterface
        public void onVideoClicked(String videoId, String playlistId, String playlistIndex) {
            if (!isYoutubePage()) {
                return;
            }

            // Deduplicates on the pair of video and index, so the same video at a different
            // playlist position still starts the player.
            if (!lastVideoId.equals(videoId) || !lastPlaylistIndex.equals(playlistIndex)) {

                Log.d("VIDEO_ID", "Video ID: " + videoId + " playlistId: " + playlistId + " playlistIndex: " + playlistIndex);
                // A playlist id other than the literal "bos" with index "bos" plays the whole
                // playlist; every other combination plays the video alone. Example:
                // ("abc","PL1","bos") starts playlist PL1, while ("abc","PL1","3") starts video
                // abc with an empty playlist.
                if (!playlistId.equals("bos") && playlistIndex.equals("bos")) {
                    startFloatingPlayer("", playlistId);
                } else {
                    startFloatingPlayer(videoId, "");
                }
                // Clears the dedup state two seconds later on the main looper, so clicking the
                // same video again relaunches the player.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resetState();

                    }
                }, 2000);

            }
            lastVideoId = videoId;
            lastPlaylistIndex = playlistIndex;
        }

        /**
         * Called after every page load and after a video click; lastPlaylistIndex is not reset,
         * but lastVideoId becoming "1" is enough for the next real video click to pass the check
         * in onVideoClicked.
         */
        public void resetState() {
            lastPlaylistId = "1";
            lastVideoId = "1";
        }

        /**
         * Must run on the UI thread; onPlaylistClicked wraps the call in runOnUiThread.
         */
        private void loadPlaylist(String playlistId) {
            webView.loadUrl("https://m.youtube.com/playlist?list=" + playlistId);
        }
    }

    /**
     * Examples: "m.youtube.com" passes by suffix, "youtube.com" by equality, and "notyoutube.com"
     * fails because the suffix includes the leading dot; null before any page has started gives
     * false.
     */
    private boolean isYoutubePage() {
        String host = pageHost;
        return host != null && (host.equals("youtube.com") || host.endsWith(".youtube.com"));
    }

    /**
     * Sizes the buffer from available(), reads the asset script.js in one call and evaluates it in
     * the page; onPageFinished calls it on every load, so the script runs once per navigation. An
     * IOException is printed and the page is left without the script.
     */
    private void injectScript(WebView view) {
        String script = "";
        try {
            InputStream is = getAssets().open("script.js");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            script = new String(buffer, "UTF-8");
            view.evaluateJavascript(script, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a long toast and returns false when there is no active network or it is not connected;
     * every other path returns true. onCreate ignores the result, so only the toast has an effect.
     */
    public static boolean checkInternetConnection(Context context) {
        ConnectivityManager con_manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network_info = con_manager.getActiveNetworkInfo();
        if (network_info == null || !network_info.isConnected()) {
            Toast.makeText(context, "Internet is not available. Please check your connection!", Toast.LENGTH_LONG).show();
            return false;
        } else if (network_info.isConnected()) {
            return true;
        }
        return true;
    }

    /**
     * The dialog cannot be cancelled. On OK with the permission still missing, it shows itself
     * again and then opens the system overlay settings for this package, so the dialog is waiting
     * when the user returns; once the permission is granted, OK just dismisses it.
     */
    private void showOverlayPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setMessage("You need to grant the 'Screen Overlay Permission'. If it is already enabled or to grant please press OK button.");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (!Settings.canDrawOverlays(getApplicationContext())) {
                    showOverlayPermissionDialog();
                    Intent overlayDrawIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                    startActivity(overlayDrawIntent);
                }
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Matches by class name over getRunningServices; callers check it before touching
     * FloatServis.instance, so stopFloating is called only while the service is listed.
     */
    private boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each tab highlights its own label, shows the progress bar until onPageFinished hides it,
     * loads its feed and records currentTab and currentUrl. The listeners read progressBar and
     * webView when clicked, so those fields only need to be assigned before the first click, not
     * before this method runs.
     */
    public void setupTabButtons() {
        final TextView homeTab = findViewById(R.id.TV_anasayfa);
        final TextView trendingTab = findViewById(R.id.TV_kesfet);
        final TextView accountTab = findViewById(R.id.TV_hesabim);
        final TextView subscriptionsTab = findViewById(R.id.TV_abonelikler);

        // Opens the History activity on top of this one rather than loading a page in the WebView.
        LinearLayout historyBtn = findViewById(R.id.rellayout_history_wv);
        historyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, History.class);
                startActivity(i);
            }
        });

        LinearLayout homeTabBtn = findViewById(R.id.rellayout_anasayfa_wv);
        homeTabBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressBar.setVisibility(View.VISIBLE);
                webView.loadUrl("https://m.youtube.com/");
                homeTab.setTextColor(Color.parseColor("#f2d600"));
                trendingTab.setTextColor(Color.parseColor("#FFFFFF"));
                accountTab.setTextColor(Color.parseColor("#FFFFFF"));
                subscriptionsTab.setTextColor(Color.parseColor("#FFFFFF"));
                currentTab = "anasayfa";
                currentUrl = "https://m.youtube.com/";
            }
        });

        LinearLayout trendingTabBtn = findViewById(R.id.rellayout_kesfet_wv);
        trendingTabBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressBar.setVisibility(View.VISIBLE);
                trendingTab.setTextColor(Color.parseColor("#f2d600"));
                homeTab.setTextColor(Color.parseColor("#FFFFFF"));
                accountTab.setTextColor(Color.parseColor("#FFFFFF"));
                subscriptionsTab.setTextColor(Color.parseColor("#FFFFFF"));
                webView.loadUrl("https://m.youtube.com/feed/trending");
                currentTab = "trend";
                currentUrl = "https://m.youtube.com/feed/trending";
            }
        });

        LinearLayout accountTabBtn = findViewById(R.id.rellayout_hesabim_wv);
        accountTabBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressBar.setVisibility(View.VISIBLE);
                accountTab.setTextColor(Color.parseColor("#f2d600"));
                homeTab.setTextColor(Color.parseColor("#FFFFFF"));
                trendingTab.setTextColor(Color.parseColor("#FFFFFF"));
                subscriptionsTab.setTextColor(Color.parseColor("#FFFFFF"));
                webView.loadUrl("https://m.youtube.com/feed/account");
                currentTab = "account";
                currentUrl = "https://m.youtube.com/feed/account";
            }
        });

        LinearLayout subscriptionsTabBtn = findViewById(R.id.rellayout_abonelikler_wv);
        subscriptionsTabBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressBar.setVisibility(View.VISIBLE);
                accountTab.setTextColor(Color.parseColor("#FFFFFF"));
                homeTab.setTextColor(Color.parseColor("#FFFFFF"));
                trendingTab.setTextColor(Color.parseColor("#FFFFFF"));
                subscriptionsTab.setTextColor(Color.parseColor("#f2d600"));
                // With popupFlag 1 the subscriptions tab loads the account feed, while it still
                // highlights subscriptions and records currentTab "abonelikler".
                if (popupFlag != 1) {
                    webView.loadUrl("https://m.youtube.com/feed/subscriptions");
                    currentTab = "abonelikler";
                    currentUrl = "https://m.youtube.com/feed/subscriptions";
                } else {
                    webView.loadUrl("https://m.youtube.com/feed/account");
                    currentTab = "abonelikler";
                    currentUrl = "https://m.youtube.com/feed/account";
                }
            }
        });
    }

    /**
     * Runs the GET on its own thread and applies the result on the UI thread. Byte '0' gives
     * overlayFlag 0 and stores "0", and '1' gives 1 and stores "1". Any other byte gives 0 without
     * storing, so the fetch repeats on the next launch. On a network failure the exception is
     * printed and the flag keeps its current value.
     */
    public void fetchOverlaySetting() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                String url = "http://www.player-backend.example/floatingplayer30092019/uygulama_ip.php?v=" + appVersion;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("GET");
                    connection.connect();
                    InputStream fin = connection.getInputStream();
                    final ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    // One read of up to 1024 bytes; the whole buffer is written out, so unread
                    // positions stay zero and only index 0 is used.
                    fin.read(buffer);
                    bos.write(buffer);
                    // first byte of the response: '0' (48) or '1' (49)
                    final Integer content = Integer.parseInt(String.valueOf(bos.toByteArray()[0]));

                    // parseInt of String.valueOf(byte) yields the byte's signed value, e.g. '1'
                    // gives 49. An empty body leaves buffer[0] as 0, and a byte above 127 comes
                    // out negative; both go to default.
                    MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            switch (content) {
                                case 48:
                                    overlayFlag = 0;
                                    // Persisting the flag makes later launches read it in onCreate
                                    // and skip this fetch.
                                    PreferenceStore.put(getApplicationContext(), "ekran_kapali_shared", "0");
                                    break;
                                case 49:
                                    overlayFlag = 1;
                                    PreferenceStore.put(getApplicationContext(), "ekran_kapali_shared", "1");
                                    break;
                                default:
                                    overlayFlag = 0;
                                    break;
                            }
                            try {
                                bos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (ProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    /**
     * Runs only while "ilk_defa_yukleme" is unset. Byte '0' or any other value stores "1", so the
     * check never runs again. Byte '1' opens YeniUygulama_Java and finishes this activity without
     * storing anything, so the check repeats on every launch while the server answers '1'. A
     * network failure also stores nothing.
     */
    public void checkFirstLaunch() {
        if (PreferenceStore.get(getApplicationContext(), "ilk_defa_yukleme") == null) {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    String url = "http://www.player-backend.example/floatingplayer30092019/ilk_defa_yukleyen.php?v=" + appVersion;
                    try {
                        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                        connection.setRequestMethod("GET");
                        connection.connect();
                        InputStream fin = connection.getInputStream();
                        final ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        fin.read(buffer);
                        bos.write(buffer);
                        final Integer content = Integer.parseInt(String.valueOf(bos.toByteArray()[0]));

                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                switch (content) {
                                    case 48:
                                        PreferenceStore.put(getApplicationContext(), "ilk_defa_yukleme", "1");
                                        break;

                                    case 49:
                                        Intent intent = new Intent(getApplicationContext(), YeniUygulama_Java.class);
                                        startActivity(intent);
                                        // Finishing after the start removes this activity from the
                                        // back stack, so Back from the new screen does not return
                                        // here.
                                        finish();

                                        break;
                                    default:
                                        PreferenceStore.put(getApplicationContext(), "ilk_defa_yukleme", "1");
                                        break;
                                }
                                try {
                                    bos.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    } catch (ProtocolException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            };
            thread.start();
        }
    }

    /**
     * While not paused, posts a task that runs three seconds later and loads an interstitial
     * unless one is already ready. It is called on resume and after load failure, show failure or
     * close, so loading retries every three seconds after each failure. Exceptions are swallowed.
     */
    public void scheduleInterstitialCheck() {
        try {
            if (!isPaused){

                loadCheckTask = new Runnable() {
                    @Override
                    public void run() {
                        if (IronSource.isInterstitialReady()) {

                            Log.d("ironsource_mesaj", "alredy_ready");

                        } else {
                            IronSource.loadInterstitial();

                            Log.d("ironsource_mesaj", "load_interstitial");

                        }

                    }
                };
                handler.postDelayed(loadCheckTask, 3000);
                Log.d("ironsource_mesaj", "loadcheck");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Runs on every keystroke; non-empty text fetches suggestions through Volley and replaces the
     * search view's suggestion adapter when the response arrives, while empty text sends nothing
     * and leaves the previous suggestions in place.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        if (newText.length() > 0) {
            String url = "http://suggestqueries.google.com/complete/search?client=youtube&ds=yt&client=firefox&q=" + Uri.encode(newText);
            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    JSONArray value_Array = null;
                    try {
                        // The response must be a JSON array whose element 1 is the suggestion
                        // array; a shorter array throws JSONException, which is caught below and
                        // leaves the adapter unchanged.
                        value_Array = (JSONArray) response.get(1);
                        String[] autoSuggestions = new String[10];
                        // Takes at most the first ten entries; isNull is true for indexes past the
                        // end, so with fewer than ten suggestions the trailing slots stay null and
                        // are skipped below.
                        for (int i = 0; i < 10; i++) {
                            if (!value_Array.isNull(i)) {
                                autoSuggestions[i] = value_Array.get(i).toString();
                            }
                        }

                        // CursorAdapter requires an "_id" column; "suggestion" is read back by
                        // name in bindView.
                        final String[] columns = {
                                "_id",
                                "suggestion"
                        };

                        final MatrixCursor cursor = new MatrixCursor(columns);

                        // Ids count from 0 over non-null suggestions only, e.g. three suggestions
                        // give rows 0, 1 and 2.
                        String[] temp = new String[2];
                        int id = 0;
                        for (String autoSuggestion : autoSuggestions) {
                            if (autoSuggestion != null) {
                                temp[0] = Integer.toString(id++);
                                temp[1] = autoSuggestion;
                                cursor.addRow(temp);
                            }
                        }

                        final CursorAdapter adapter = new CursorAdapter(getApplicationContext(), cursor, false) {
                            @Override
                            public View newView(Context context, Cursor cursor, ViewGroup parent) {
                                return LayoutInflater.from(context).inflate(R.layout.single_suggestion, parent, false);
                            }

                            @Override
                            public void bindView(final View view, Context context, Cursor cursor) {
                                String suggestion = cursor.getString(cursor.getColumnIndexOrThrow("suggestion"));

                                // Set the text of the TextView.
                                final TextView suggestionTextView = view.findViewById(R.id.txtSuggestionText);
                                suggestionTextView.setText(suggestion);
                                suggestionTextView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Tapping the text submits the query, which calls
                                        // onQueryTextSubmit, and drops focus; tapping the icon
                                        // only fills the box so the user can keep editing.
                                        searchView.setQuery(suggestionTextView.getText(), true);
                                        searchView.clearFocus();
                                    }
                                });

                                ImageView iconIV = view.findViewById(R.id.txtSuggestionImage);
                                iconIV.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        searchView.setQuery(suggestionTextView.getText(), false);
                                    }
                                });
                            }
                        };


                        searchView.setSuggestionsAdapter(adapter);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.d("Tag", "Error: " + error.getMessage());
                }
            });

            // Queued on the AppController singleton's request queue; the listeners above run when
            // the request completes.
            AppController.getInstance().addToRequestQueue(jsonArrayRequest);
        }
        // Returning true reports the change as handled by this listener.
        return true;
    }

    /**
     * Same fetch-and-parse pattern as fetchOverlaySetting, but for popupFlag. Byte '0' stores 0
     * and byte '1' stores 1; any other byte sets 1, matching the field's initial value, without
     * storing, so the fetch repeats on the next launch.
     */
    public void fetchPopupSetting() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                String url = "http://www.player-backend.example/floatingplayer30092019/popup.php?v=" + appVersion;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("GET");
                    connection.connect();
                    InputStream fin = connection.getInputStream();
                    final ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    fin.read(buffer);
                    bos.write(buffer);
                    final Integer content = Integer.parseInt(String.valueOf(bos.toByteArray()[0]));

                    MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            switch (content) {
                                case 48:
                                    popupFlag = 0;
                                    PreferenceStore.put(getApplicationContext(), "popup_shared", "0");
                                    break;
                                case 49:
                                    popupFlag = 1;
                                    PreferenceStore.put(getApplicationContext(), "popup_shared", "1");
                                    break;
                                default:
                                    popupFlag = 1;
                                    break;
                            }
                            try {
                                bos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (ProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    public void initPlaceholder() {

    }

    /**
     * The query is URL-encoded before being appended, e.g. "lo fi" becomes "lo%20fi"; the progress
     * bar stays visible until onPageFinished hides it.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        webView.loadUrl("https://m.youtube.com/results?q=" + Uri.encode(query));
        currentUrl = "https://m.youtube.com/results?q=" + Uri.encode(query);
        searchView.clearFocus();
        progressBar.setVisibility(View.VISIBLE);
        return true;
    }

    /**
     * Runs on every onCreate; byte '1' opens ReklamGosterimi_yerel on top of this activity without
     * finishing it, and any other byte or a failure does nothing.
     */
    public void checkLocalAd() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                String url = "http://www.player-backend.example/floatingplayer30092019/reklamkontrol.php?v=" + appVersion;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("GET");
                    connection.connect();
                    InputStream fin = connection.getInputStream();
                    final ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    fin.read(buffer);
                    bos.write(buffer);
                    final Integer content = Integer.parseInt(String.valueOf(bos.toByteArray()[0]));
                    MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (content == 49) {
                                Intent intent = new Intent(getApplicationContext(), ReklamGosterimi_yerel.class);
                                startActivity(intent);
                            }
                            try {
                                bos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (ProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    /**
     * Runs on every onCreate, alongside checkFirstLaunch; byte '1' opens YeniUygulama_Java and
     * finishes this activity, and anything else does nothing.
     */
    public void checkAppControl() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                String url = "http://www.player-backend.example/floatingplayer30092019/uygulamakontrol.php?v=" + appVersion;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("GET");
                    connection.connect();
                    InputStream fin = connection.getInputStream();
                    final ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    fin.read(buffer);
                    bos.write(buffer);
                    final Integer content = Integer.parseInt(String.valueOf(bos.toByteArray()[0]));
                    MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (content == 49) {
                                Intent intent = new Intent(getApplicationContext(), YeniUygulama_Java.class);
                                startActivity(intent);
                                finish();
                            }
                            try {
                                bos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (ProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    /**
     * Stores the ids first because the ad listener reads them later, then stops any running
     * floating player so only one plays. With popupFlag 1 the service starts at once. Otherwise a
     * ready interstitial is shown and onAdClosed or onAdShowFailed starts the service; with no ad
     * ready it starts directly. Either id may be an empty string.
     */
    public void startFloatingPlayer(String videoIdNew, String playlistIdNew) {
        videoId = videoIdNew;
        playlistId = playlistIdNew;

        if (isServiceRunning(FloatServis.class)) {
            // FloatServis.instance is touched only after isServiceRunning lists the service.
            FloatServis.instance.stopFloating(true);
        }

        if (popupFlag == 1) {
            Intent startService = new Intent(MainActivity.this, FloatServis.class);
            startService.putExtra("VIDEO_ID", videoId);
            startService.putExtra("PLAYLIST_ID", playlistId);
            startService(startService);

        } else {
            if (IronSource.isInterstitialReady()) {

                IronSource.showInterstitial("DefaultInterstitial");
            } else {

                Log.d("adim", "7");

                Intent startService = new Intent(MainActivity.this, FloatServis.class);
                startService.putExtra("VIDEO_ID", videoId);
                startService.putExtra("PLAYLIST_ID", playlistId);
                startService(startService);
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Android 13 ve üzeri için bildirim izni kontrolü
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // shouldShowRequestPermissionRationale is false both before the first request and
            // after the permission is granted or permanently denied, so the request is made in
            // those cases and skipped only after a plain denial.
            if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                androidx.core.app.ActivityCompat.requestPermissions(this,new String[] {Manifest.permission.POST_NOTIFICATIONS}, permissionRequestCode);
            }
        }

        // The no-argument Handler binds to the calling thread's looper, here the main thread, so
        // loadCheckTask runs on the UI thread.
        handler = new Handler();

        // Initialises only the interstitial unit and starts loading the first ad at once; the
        // listener is set right after, before the activity can request a show.
        IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY",IronSource.AD_UNIT.INTERSTITIAL);
        IronSource.loadInterstitial();
        // Set LevelPlay Interstitial Listener
        IronSource.setLevelPlayInterstitialListener(new LevelPlayInterstitialListener() {
            @Override
            public void onAdReady(AdInfo adInfo) {

                Log.d("ironsource_mesaj", "ready");
            }

            @Override
            public void onAdLoadFailed(IronSourceError ironSourceError) {

                Log.d("ironsource_mesajloadfai", String.valueOf(ironSourceError));
                // A failed load is retried three seconds later through scheduleInterstitialCheck.
                scheduleInterstitialCheck();
            }

            @Override
            public void onAdOpened(AdInfo adInfo) {

                Log.d("ironsource_mesaj", "opened");

                // The floating window is stopped while the ad is open; onAdClosed starts it again
                // with the stored ids.
                if (isServiceRunning(FloatServis.class)) {
                    FloatServis.instance.stopFloating(true);
                }
            }

            @Override
            public void onAdShowSucceeded(AdInfo adInfo) {

                Log.d("ironsource_mesaj", "showsuccedded");
            }

            @Override
            public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
                // If the ad cannot be shown, the player starts at once with the ids saved by
                // startFloatingPlayer, so the request is not lost.
                Intent startService = new Intent(MainActivity.this, FloatServis.class);
                startService.putExtra("VIDEO_ID", videoId);
                startService.putExtra("PLAYLIST_ID", playlistId);
                startService(startService);

                Log.d("ironsource_mesajshowfai", String.valueOf(ironSourceError));
                scheduleInterstitialCheck();
            }

            @Override
            public void onAdClicked(AdInfo adInfo) {

                Log.d("ironsource_mesaj", "adclicked");
            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
                // Start the service after a 200 millisecond delay
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent startService = new Intent(MainActivity.this, FloatServis.class);
                        startService.putExtra("VIDEO_ID", videoId);
                        startService.putExtra("PLAYLIST_ID", playlistId);
                        startService(startService);
                    }
                }, 200); // 200 milliseconds = 0.2 seconds

                scheduleInterstitialCheck();
                Log.d("ironsource_mesaj", "closed");

            }
        });

        // These calls only start threads, whose UI work arrives later on the main thread, possibly
        // after the layout is set; checkFirstLaunch and checkAppControl may finish this activity.
        initPlaceholder();
        checkFirstLaunch();
        checkAppControl();
        checkLocalAd();

        // super.onCreate comes after the ad SDK setup and the check threads, none of which touch
        // views.
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_main);

        Toolbar myToolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The bridge must exist before addJavascriptInterface registers it below.
        jsBridge = new JsBridge();

        setupTabButtons();

        // A stored "0" or "1" is parsed directly; the server is asked only when nothing is stored
        // yet.
        String ekran_kapali_shared = PreferenceStore.get(getApplicationContext(), "ekran_kapali_shared");
        if (ekran_kapali_shared == null) {
            // No stored value yet, fetch it from the server
            try {
                fetchOverlaySetting();
            } catch (Exception e) {
            }
        } else {

            overlayFlag = Integer.parseInt(ekran_kapali_shared);
        }

        String popup_shared = PreferenceStore.get(getApplicationContext(), "popup_shared");
        if (popup_shared == null) {
            fetchPopupSetting();
        } else {
            popupFlag = Integer.parseInt(popup_shared);
        }

        // The result is ignored; without a network only the toast appears and the WebView still
        // loads.
        checkInternetConnection(this);

        progressBar = findViewById(R.id.pb_1);
        progressBar.setVisibility(View.GONE);

        webView = findViewById(R.id.wv_1);
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for script.js and both bridges; the activity is registered as
        // "Android", which makes webUrlBaslat callable from the page, and jsBridge as
        // "AndroidInterface".
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webView.addJavascriptInterface(MainActivity.this, "Android");
        webView.addJavascriptInterface(jsBridge, "AndroidInterface");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Hides the progress bar shown by the tabs or search, injects the script into
                // every loaded page and resets the bridge's dedup state, so the first click on a
                // new page always registers.
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
                injectScript(view);
                jsBridge.resetState();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pageHost = url != null ? Uri.parse(url).getHost() : null;

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.d("yeniurl", request.getUrl().toString());

                // Returning false lets the WebView load every navigation itself; the URL is only
                // logged.
                return false;
            }
        });

        webView.loadUrl("https://m.youtube.com/");

        // Checked on every launch; the dialog appears whenever the overlay permission is missing.
        if (!Settings.canDrawOverlays(this)) {
            showOverlayPermissionDialog();
        }

        // Back goes through WebView history first; with no history, a second press within two
        // seconds finishes the activity. The first press sets the flag and shows a toast, and a
        // posted task clears the flag two seconds later.
        getOnBackPressedDispatcher().addCallback(this,new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    if (backPressedOnce) {
                        finish();
                    }
                    backPressedOnce = true;
                    Toast.makeText(getApplicationContext(), "Please press again to exit", Toast.LENGTH_SHORT).show();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            backPressedOnce = false;
                        }
                    }, 2000);

                }

            }
        });
    }
    /**
     * searchView is created here, after onCreate, so the query listeners that use it only run once
     * the menu has been built.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_toolbar, menu);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchMenuItem = menu.findItem(R.id.search);
        searchView = (SearchView) searchMenuItem.getActionView();

        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            searchView.setOnQueryTextListener(this);
        }
        return true;
    }


    @Override
    public void onDestroy() {
        if (handler != null){
            handler.removeCallbacks(loadCheckTask);
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Marks the activity paused so no new ad check is posted, cancels the pending one and pauses
     * the WebView. With popupFlag 1 it also calls stopFloating(false) on a running floating
     * player.
     */
    @Override
    public void onPause() {
        super.onPause();

        isPaused = true;
        IronSource.onPause(this);
        try {
            if (handler != null){
        handler.removeCallbacks(loadCheckTask);
            }
        } catch (Exception e) {
        }
        webView.onPause();

        if (popupFlag == 1) {
            if (isServiceRunning(FloatServis.class))
                FloatServis.instance.stopFloating(false);
        }

    }

    /**
     * Clears the paused flag and posts a fresh ad check, since onPause cancelled the previous one;
     * the first onResume after onCreate schedules one as well.
     */
    @Override
    public void onResume() {
        super.onResume();

        isPaused = false;
        IronSource.onResume(this);
        scheduleInterstitialCheck();
        webView.onResume();
    }


    /**
     * Called from page JavaScript as Android.webUrlBaslat on a background thread. It stops any
     * running floating player before parsing, even when the URL is neither a playlist nor a watch
     * URL.
     */
    @JavascriptInterface
    public void webUrlBaslat(String weburl) {
        if (!isYoutubePage()) {
            return;
        }
        Log.d("yeniurlweburlbaslat", weburl);
        if (isServiceRunning(FloatServis.class)) {
            FloatServis.instance.stopFloating(true);
        }

        if (String.valueOf(weburl).contains("/playlist")) {
            Log.d("urltypeplaylist", weburl);
            // The id is the text after the first "=", with the listed suffixes removed; e.g.
            // "…/playlist?list=PLabc&index=3" splits into "PLabc&index", which becomes "PLabc". A
            // URL containing "/playlist" but no "=" throws ArrayIndexOutOfBoundsException.
            String[] parts = String.valueOf(weburl).split("=");

            playlistId = parts[1];
            String playlistIDTemp1 = playlistId.replace("?itct", "");
            String playlistIDTemp2 = playlistIDTemp1.replace("&start_radio", "");
            String playlistIDTemp3 = playlistIDTemp2.replace("&index", "");
            playlistId = playlistIDTemp3;
        }

        if (String.valueOf(weburl).contains("watch")) {
            // Skips to one past "&v=" when present. E.g. "…/watch?list=PL1&v=abcdefghijk&index=2"
            // gives "v=abcdefghijk&index=2", then "abcdefghijk&index", then "abcdefghijk". Without
            // "&v=", indexOf is -1 and the whole URL is split, so "…/watch?v=abcdefghijk" also
            // yields "abcdefghijk".
            int pos1 = String.valueOf(weburl).indexOf("&v=");
            int startPosition = pos1 + 1;
            videoId = String.valueOf(weburl).substring(startPosition, String.valueOf(weburl).length());
            videoId = videoId.split("=")[1];
            // Keeps the first 11 characters; fewer than 11 after the "=" throws
            // StringIndexOutOfBoundsException.
            videoId = videoId.substring(0, 11);
            Log.d("video_url_id", videoId);

            startFloatingPlayer(videoId, playlistId);
        }
    }
}
