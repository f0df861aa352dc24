/*
 * Stops the floating service and releases its player, then brings MainActivity forward, reusing it
 * if it is already on top, and finishes itself.
 */
package com.velrorex.floatingplayer;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ServisDurdurma_Stop extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Relies on FloatServis.instance, which an earlier onStartCommand must have set.
        FloatServis.instance.stopFloating(false);

        Intent intent = new Intent(this,MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();

    }
}
