/*
 * Shows a remote web page in a WebView inside a dialog-style layout, with a close button that
 * finishes the activity. No result goes back to the caller.
 */
package com.velrorex.floatingplayer;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class ReklamGosterimi_yerel extends AppCompatActivity{


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.reklam_dialog);

        final WebView reklam_main = findViewById(R.id.reklam_main);
        // Loaded with default WebView settings, so JavaScript on the page stays disabled.
        reklam_main.loadUrl("http://www.ads-host.example/floatingplayer30092019/reklamgosterimi.php");


        Button kapat_button = findViewById(R.id.dialog_kapat_button);

        kapat_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });






        }


    }
