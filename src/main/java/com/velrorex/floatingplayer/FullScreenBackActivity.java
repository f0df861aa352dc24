/*
 * Full-screen activity that stores itself in a static field and ignores the back button; it sets
 * no content view.
 */
package com.velrorex.floatingplayer;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public class FullScreenBackActivity extends AppCompatActivity {

    public static FullScreenBackActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        instance = this;

        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {

        // Back navigation is disabled on this screen.

    }
}
