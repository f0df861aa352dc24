/*
 * Lists the videos stored in VideoDatabase each time the activity resumes, and plays a tapped one
 * by restarting FloatServis with that id. loadHistory copies each row's title, row id and video id
 * into parallel arrays for HistoryAdapter, stores the comma-joined id list and count in
 * PreferenceStore, and keeps the list's scroll position across reloads. The clear button asks for
 * confirmation, empties the database and recreates the activity.
 */
package com.velrorex.floatingplayer;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import data.HistoryAdapter;
import data.PreferenceStore;
import data.VideoDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public class History extends AppCompatActivity  implements View.OnClickListener {

    ArrayList historyList;
    byte[] thumbnailBytes;
    Bitmap thumbnail;
    public static Activity activity;
    /**
     * Parallel arrays indexed by list position, filled by loadHistory and read by the adapter and
     * the item click.
     */
    String[] titles;
    String[] videoIds;
    int[] rowIds;
    /**
     * Comma-joined video ids, stored in PreferenceStore under "video_ids".
     */
    String videoIdList;
    int videoCount = 0;

    int selectedIndex = 0;
    String currentPosition = "1";
    String playbackOrder = "1";

    HistoryAdapter adapter;
    ListView listView;
    /**
     * Scroll position saved before the adapter is replaced and restored after.
     */
    int firstVisible;
    int topOffset;
    Context appContext;
    Intent serviceIntent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The activity itself serves as the context for PreferenceStore and the database.
        appContext = this;
        activity = this;

        super.onCreate(savedInstanceState);

        setContentView(R.layout.history);

        initViews();


        ImageButton clear_history = findViewById(R.id.clear_button);
        clear_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(History.this);
                alertDialog.setTitle("Alert!");
                alertDialog.setMessage("Are you sure to delete all history?");
                alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                        VideoDatabase vdb = new VideoDatabase(appContext);

                        vdb.clearAll(appContext);

                        // Recreating runs onCreate and onResume again, so loadHistory reads the
                        // now empty database.
                        History.this.recreate();


                    }
                });

                alertDialog.show();

            }
        });

        // GERİ DÖNÜŞ
        ImageButton back_button = findViewById(R.id.back_button);
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               finish();

            }
        });

    }

    private void initViews() {



    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up videos the service saved while this screen was away.
        loadHistory();



    }


    public void loadHistory(){

        VideoDatabase mydb = new VideoDatabase(getApplicationContext());

        historyList = mydb.getVideos();
        // Reset so the count matches this load instead of adding to the last one.
        videoCount = 0;
        Log.d("video_count", String.valueOf(historyList.size()));

        // liste oluştur
        if (historyList.size() == 0) {

            Toast.makeText(getApplicationContext(),"Empty!",Toast.LENGTH_LONG).show();

        } else {

            titles = new String[historyList.size()];
            videoIds = new String[historyList.size()];
            rowIds = new int[historyList.size()];


            // Each row is a HashMap with string values under "title", "id" and "video_id"; the id
            // is parsed to int, so a non-numeric id throws NumberFormatException.
            for (int m = 0; m < historyList.size(); m++) {
                videoCount = videoCount + 1;
                titles[m] = (String) ((HashMap) historyList.get(m)).get("title");
                rowIds[m] = Integer.parseInt((String) ((HashMap) historyList.get(m)).get("id"));
                videoIds[m] = (String) ((HashMap) historyList.get(m)).get("video_id");
                thumbnailBytes = mydb.getThumbnailBytes(videoIds[m]);
                thumbnail = FloatServis.bytesToBitmap(thumbnailBytes);
                // Joins the ids, so ids a, b and c give "a,b,c"; starting again at m == 0 drops
                // the list from an earlier load.
                videoIdList = (m == 0 ? "" : videoIdList + ",") + videoIds[m];

            }
            PreferenceStore.put(appContext, "video_ids", videoIdList);
            PreferenceStore.put(appContext, "video_count", String.valueOf(videoCount));


            // konum bilgisi alınıyor
            try {
                // On the first load listView is still null; the exception is caught and the saved
                // position keeps its earlier values, which start at zero.
                firstVisible = listView.getFirstVisiblePosition();
                View view = listView.getChildAt(0);
                // Offset of the top row inside the padding; for example, a row top of 40 with 16
                // px padding gives 24.
                topOffset = (view == null ? 0 : view.getTop() - listView.getPaddingTop());
            } catch (Exception e) {
                e.printStackTrace();
            }

            listView = findViewById(R.id.history_list);

            adapter = new HistoryAdapter(History.this,titles,videoIds,rowIds);
            listView.setAdapter(adapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                    // The stored play order is 1-based, so the first row saves "1".
                    playVideo(videoIds[position]);
                    PreferenceStore.put(appContext, "calan_video_sirasi", String.valueOf(position+1));
                    parent.setBackgroundColor(getResources().getColor(android.R.color.holo_red_dark, null));


                }
            });

            // kaydırma
            try {
                // Restores the position saved above after the new adapter resets the list.
                listView.setSelectionFromTop(firstVisible, topOffset);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        // güncelleme için
        try {

            // On an empty database this calls setAdapter(null); if adapter or listView was never
            // set, the exception is swallowed.
            if (historyList.size() > 0) {
                adapter.notifyDataSetChanged();
            }else {
                listView.setAdapter(null);
                adapter.notifyDataSetInvalidated();

            }

        } catch (Exception e) {
        }


    }


    public void playVideo(String videoId) {

        // A running service is stopped with true, so its player view is not released before the
        // new start.
        if (isServiceRunning(FloatServis.class)){
            FloatServis.instance.stopFloating(true);
        }

        serviceIntent = new Intent(this, FloatServis.class);

        serviceIntent.putExtra("VIDEO_ID", videoId);
        // The new service plays this single video; its playlist id is left empty.
        serviceIntent.putExtra("PLAYLIST_ID", "");

        this.startService(serviceIntent);

    }

    /**
     * Scans the running services for this class name; on API 26 and later getRunningServices
     * reports only the app's own services, which covers this check.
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


    @Override
    public void onClick(View view) {

        switch (view.getId()) {


        }
    }
}
