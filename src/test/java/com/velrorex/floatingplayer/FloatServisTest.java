package com.velrorex.floatingplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import data.VideoDatabase;
import standin.WebServices;

@RunWith(RobolectricTestRunner.class)
public class FloatServisTest {

    Context context = RuntimeEnvironment.getApplication();
    NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    WebServices services;

    @Before
    public void startStandIn() throws Exception {
        services = StandIn.start();
    }

    @After
    public void stopStandIn() throws Exception {
        services.stop();
    }

    FloatServis play(String videoId) {
        Intent intent = new Intent(context, FloatServis.class).putExtra("VIDEO_ID", videoId).putExtra("PLAYLIST_ID", "");
        return Robolectric.buildService(FloatServis.class, intent).create().startCommand(0, 1).get();
    }

    @Test
    public void startedVideoShowsItsNotificationAndIsSavedToHistory() throws Exception {
        FloatServis service = play("vR8nXc2MdQ4");
        StandIn.waitUntil(() -> shadowOf(notifications).getNotification(91111) != null);
        TextView title = FloatServis.expandedView.apply(context, null).findViewById(R.id.notificationTitle);
        assertEquals("Learn Java in ten minutes\nAuthor: Code Corner", title.getText().toString());
        assertEquals(91111, shadowOf(service).getLastForegroundNotificationId());
        VideoDatabase database = new VideoDatabase(context);
        assertEquals("Learn Java in ten minutes", ((java.util.HashMap) database.getVideos().get(0)).get("title"));
        assertNotNull(FloatServis.bytesToBitmap(database.getThumbnailBytes("vR8nXc2MdQ4")));

        RemoteViews shown = FloatServis.expandedView;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotSame(shown, FloatServis.expandedView);

        History history = Robolectric.buildActivity(History.class).setup().get();
        ListView list = history.findViewById(R.id.history_list);
        assertEquals("Learn Java in ten minutes", list.getAdapter().getItem(0));
    }

    @Test
    public void unknownVideoShowsNoNotificationAndSavesNothing() throws Exception {
        play("zzzzzzzzzzz");
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(notifications).getNotification(91111));
        assertEquals(0, new VideoDatabase(context).getVideos().size());
    }

    @Test
    public void pastHundredEntriesTheOldestAreTrimmedBeforeSaving() throws Exception {
        VideoDatabase database = new VideoDatabase(context);
        for (int i = 1; i <= 101; i++) {
            database.saveVideo("video" + i, "Video " + i, null);
        }
        play("hY6sFj1GtA7");
        StandIn.waitUntil(() -> "hY6sFj1GtA7".equals(((java.util.HashMap) database.getVideos().get(0)).get("video_id")));
        assertEquals(101, database.getVideos().size());
        assertEquals("video2", ((java.util.HashMap) database.getVideos().get(100)).get("video_id"));
    }
}
