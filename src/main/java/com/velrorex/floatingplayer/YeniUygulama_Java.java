/*
 * Activity that inflates the yeni_uygulama layout and loads one fixed page over plain HTTP into
 * its WebView, using the WebView's default settings.
 */
package com.velrorex.floatingplayer;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class YeniUygulama_Java extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.yeni_uygulama);

        WebView yeniuygulamaListesi = findViewById(R.id.yeniuygulamaListesi);
        yeniuygulamaListesi.loadUrl("http://www.apps.example/floatingplayer30092019/yeniuygulama.php");
    }
}
