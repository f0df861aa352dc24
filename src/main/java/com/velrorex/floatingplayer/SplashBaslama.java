/*
 * Splash activity that shows a progress bar, schedules a switch to MainActivity 500 ms later and,
 * on first run, stores default ad identifiers in PreferenceStore. openMainActivity is called
 * before progressBar is looked up. That order is safe because the posted runnable runs on this
 * same thread only after onCreate returns. Static helpers build a title-cased device name from
 * Build fields.
 */
package com.velrorex.floatingplayer;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import data.PreferenceStore;

public class SplashBaslama extends AppCompatActivity {

    String deviceModel;
    ProgressBar progressBar;
    Handler handler = new Handler();

    String admobId, splashId;
    String admobAppId = "YOUR_ADMOB_APP_ID";
    String splashAdId = "YOUR_SPLASH_AD_UNIT_ID";
    String videoAdId = "YOUR_VIDEO_AD_UNIT_ID";

    /**
     * Upper-cases the first letter at the start and after any whitespace, and keeps everything
     * else as is. For example, "x1 y" becomes "X1 Y", while "a 2b" becomes "A 2B" because a digit
     * does not clear the flag. Null or empty input comes back unchanged.
     */
    private static String toTitleCase(String givenString) {
        if (TextUtils.isEmpty(givenString))
            return givenString;

        char[] arr = givenString.toCharArray();
        boolean capitalizeNext = true;
        StringBuilder phrase = new StringBuilder();

        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }
        return phrase.toString();
    }

    public static String deviceName() {

        String manufacturier = Build.MANUFACTURER;

        String model = Build.MODEL;

        int verSDK = Build.VERSION.SDK_INT;

        // The check is case-sensitive. For manufacturer "maker", model "M1" and SDK 29, the else
        // branch returns "Maker M1_version_29", with the model itself left untouched.
        if (model.startsWith(manufacturier)) {
            return toTitleCase(model);
        } else {
            return toTitleCase(manufacturier) + " " + model + "_version_" + String.valueOf(verSDK);
        }
    }

    public void openMainActivity() {
        final Intent intent = new Intent(SplashBaslama.this, MainActivity.class);

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                startActivity(intent);
                progressBar.setVisibility(View.GONE);
                finish();
            }
        };
        handler.postDelayed(runnable, 500);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash_program_baslama);

        String content = PreferenceStore.get(getApplicationContext(), "model");
        // deviceModel stays null when "model" is already stored. The computed name has its spaces
        // turned into underscores but is not saved here.
        if (content == null) {
            deviceModel = deviceName().replace(" ", "_");
        }

        openMainActivity();

        admobId = PreferenceStore.get(getApplicationContext(), "admob_id_shared");

        splashId = PreferenceStore.get(getApplicationContext(), "splash_id_shared");

        // A missing admob_id_shared counts as first run, so all three defaults are written.
        // Otherwise the stored ids replace the field defaults, and video_ads_id is not read back.
        if (admobId == null) {
            PreferenceStore.put(getApplicationContext(), "admob_id_shared", admobAppId);

            PreferenceStore.put(getApplicationContext(), "splash_id_shared", splashAdId);

            PreferenceStore.put(getApplicationContext(), "video_ads_id", videoAdId);
        } else {
            admobAppId = admobId;
            splashAdId = splashId;
        }

        progressBar = findViewById(R.id.progressBar2);
        progressBar.setVisibility(View.VISIBLE);
    }
}
