/*
 * Checks the history screen against a real VideoDatabase in Robolectric's application context.
 * Each test saves its own rows, since Robolectric gives every test a fresh application and so
 * fresh storage. Videos saved through the database must show in History's list newest first, with
 * their thumbnails. A tapped row must start FloatServis, and the clear button must ask before
 * deleting. trimOldEntries must keep only the newest 100.
 */
package com.velrorex.floatingplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import data.PreferenceStore;
import data.VideoDatabase;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    Context context = RuntimeEnvironment.getApplication();
    VideoDatabase database = new VideoDatabase(context);
    /**
     * A blank 32x18 bitmap turned into JPEG bytes by FloatServis; its 32-pixel width is what the
     * list's thumbnail is checked against further down.
     */
    byte[] thumbnail = FloatServis.bitmapToJpegBytes(Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888));

    @Test
    public void listsSavedVideosNewestFirstAndPlaysATappedOne() {
        database.saveVideo("aaaaaaaaaaa", "First video", thumbnail);
        database.saveVideo("bbbbbbbbbbb", "Second video", thumbnail);
        // Pausing and resuming after setup means the list checked below is the one left after
        // coming back to the screen, and it must still hold just the two rows.
        History history = Robolectric.buildActivity(History.class).setup().pause().resume().get();
        // The ids are expected newest first and comma-joined in the preference, in the same order
        // as the list.
        assertEquals("bbbbbbbbbbb,aaaaaaaaaaa", PreferenceStore.get(context, "video_ids"));
        ListView list = history.findViewById(R.id.history_list);
        // Robolectric does not lay out a ListView on its own, so its rows are made here before
        // getChildCount and getChildAt can see them.
        shadowOf(list).populateItems();
        assertEquals(2, list.getChildCount());
        assertEquals("Second video", ((TextView) list.getChildAt(0).findViewById(R.id.history_title)).getText());
        assertEquals("First video", ((TextView) list.getChildAt(1).findViewById(R.id.history_title)).getText());
        ImageView image = list.getChildAt(0).findViewById(R.id.history_thumbnail);
        assertEquals(32, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

        // Position 1 is the older video, so the started service must carry the first video's id
        // and an empty playlist id.
        shadowOf(list).performItemClick(1);
        Intent service = shadowOf(history).getNextStartedService();
        assertEquals(FloatServis.class.getName(), service.getComponent().getClassName());
        assertEquals("aaaaaaaaaaa", service.getStringExtra("VIDEO_ID"));
        assertEquals("", service.getStringExtra("PLAYLIST_ID"));
        assertEquals("2", PreferenceStore.get(context, "calan_video_sirasi"));
    }

    @Test
    public void emptyHistoryShowsEmpty() {
        Robolectric.buildActivity(History.class).setup();
        assertEquals("Empty!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearAsksThenDeletesAllAndBackCloses() {
        database.saveVideo("aaaaaaaaaaa", "First video", thumbnail);
        History history = Robolectric.buildActivity(History.class).setup().get();
        history.findViewById(R.id.clear_button).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button must leave the row in place; idling the main looper first lets any
        // work the button posted run before the count is read.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, database.getVideos().size());

        history.findViewById(R.id.clear_button).performClick();
        // A fresh click is needed because the first dialog was dismissed; confirming this one must
        // delete every row.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, database.getVideos().size());

        history.findViewById(R.id.back_button).performClick();
        assertTrue(history.isFinishing());
    }

    @Test
    public void trimKeepsTheNewest100() {
        // Saved in order, so video1 to video3 are the three oldest of the 103.
        for (int i = 1; i <= 103; i++) {
            database.saveVideo("video" + i, "Video " + i, thumbnail);
        }
        database.trimOldEntries();
        assertEquals(100, database.getVideos().size());
        // Index 0 is the newest and index 99 is video4, so exactly video1 to video3 were dropped;
        // the null thumbnail for video3 shows their images went with them.
        assertEquals("video103", ((HashMap) database.getVideos().get(0)).get("video_id"));
        assertEquals("video4", ((HashMap) database.getVideos().get(99)).get("video_id"));
        assertNull(database.getThumbnailBytes("video3"));
    }
}
