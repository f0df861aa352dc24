/*
 * Drives one whole app start under Robolectric and prints each screen's visible labels and pages,
 * then the stored settings. The main looper advances only when told, so every wait below is
 * explicit.
 */
package com.velrorex.floatingplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;
import java.util.TreeMap;

import standin.WebServices;

/**
 * The start, run by the README's run command: Robolectric is the app's host here. It starts the
 * web services' stand-in with the backend's answers below, launches the launcher activity as
 * Android does, lets 500 ms pass, opens the activity that it starts, and prints what each screen
 * holds; then, once the app's threads have asked the stand-in, the settings the app has stored.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        WebServices services = WebServices.start(Map.of("popup.php", "0", "uygulama_ip.php", "1",
                "ilk_defa_yukleyen.php", "0", "uygulamakontrol.php", "0", "reklamkontrol.php", "0"));
        Context context = RuntimeEnvironment.getApplication();
        // The launcher intent is resolved from the manifest the way the home screen does it, so
        // the first screen is whatever the manifest declares.
        Activity splash = launch(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        // Advances the main looper's clock by 500 ms and runs what falls due, so a start delayed
        // by up to that much has happened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // If nothing was started, getNextStartedActivity returns null and launch throws on
        // getComponent.
        launch(shadowOf(splash).getNextStartedActivity());
        // Twenty rounds of a 100 ms real sleep and then an idle: the sleeps give background
        // threads wall-clock time, and each idle runs what they posted to the main thread.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A TreeMap sorts the keys so the output order is stable; mode 0 is MODE_PRIVATE, the same
        // file PreferenceStore uses.
        System.out.println("Stored settings: " + new TreeMap<>(context.getSharedPreferences(context.getPackageName(), 0).getAll()));
        services.stop();
    }

    private static Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("Screen: " + type.getSimpleName());
        print(activity.getWindow().getDecorView());
        return activity;
    }

    private static void print(View view) {
        // Skips invisible and gone views together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // WebView is tested before ViewGroup because a WebView is itself a ViewGroup; its children
        // are never walked.
        if (view instanceof WebView) {
            System.out.println("  page: " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Masking drops the alpha byte, so a color of 0xFF336699 prints as #336699; buttons
            // are TextViews and print here too.
            System.out.printf("  label: %s (#%06X)%n", ((TextView) view).getText(), ((TextView) view).getCurrentTextColor() & 0xFFFFFF);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
