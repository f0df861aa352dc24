/*
 * Drives FloatServis under Robolectric against a WebServices started for each test. It checks the
 * notification, the history rows, the overlay window, the player calls, the time label, the resize
 * and drag math, and the ways the service stops. Most tests start the service through play, which
 * waits for the notification, and then work on its public fields and static views directly.
 */
package com.velrorex.floatingplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import data.VideoDatabase;
import standin.WebServices;

@RunWith(RobolectricTestRunner.class)
public class FloatServisTest {

    Context context = RuntimeEnvironment.getApplication();
    NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    WebServices services;
    /**
     * Set by play and kept so that a test can send the same service another intent or destroy it.
     */
    ServiceController<FloatServis> controller;

    @Before
    public void startStandIn() throws Exception {
        services = StandIn.start();
    }

    @After
    public void stopStandIn() throws Exception {
        services.stop();
    }

    /**
     * Starts the player and waits for its info fetch, so that none is left to post into the next test.
     */
    FloatServis play(String videoId, String playlistId) throws Exception {
        // Clears earlier notifications so that the wait below cannot pass on one left by an
        // earlier play in the same test.
        notifications.cancelAll();
        controller = Robolectric.buildService(FloatServis.class, new Intent(context, FloatServis.class)
                .putExtra("VIDEO_ID", videoId).putExtra("PLAYLIST_ID", playlistId)).create().startCommand(0, 1);
        StandIn.waitUntil(() -> shadowOf(notifications).getNotification(91111) != null);
        return controller.get();
    }

    @Test
    public void startedVideoShowsItsNotificationAndIsSavedToHistory() throws Exception {
        FloatServis service = play("vR8nXc2MdQ4", "");
        // expandedView is a static RemoteViews; applying it inflates a real view tree to read the
        // title from, and the title joins the video title and author on two lines.
        TextView title = FloatServis.expandedView.apply(context, null).findViewById(R.id.notificationTitle);
        assertEquals("Learn Java in ten minutes\nAuthor: Code Corner", title.getText().toString());
        assertEquals(91111, shadowOf(service).getLastForegroundNotificationId());
        VideoDatabase database = new VideoDatabase(context);
        // getVideos is newest first, so index 0 is the row this play saved.
        assertEquals("Learn Java in ten minutes", ((HashMap) database.getVideos().get(0)).get("title"));
        assertNotNull(FloatServis.bytesToBitmap(database.getThumbnailBytes("vR8nXc2MdQ4")));

        // Within a second of main-looper time the service replaces the static RemoteViews with a
        // new instance, so the one shown earlier must differ.
        RemoteViews shown = FloatServis.expandedView;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotSame(shown, FloatServis.expandedView);

        // A freshly built History screen reads the same database, so its first item is the title
        // just saved.
        History history = Robolectric.buildActivity(History.class).setup().get();
        ListView list = history.findViewById(R.id.history_list);
        assertEquals("Learn Java in ten minutes", list.getAdapter().getItem(0));
    }

    @Test
    public void whenTheInfoRequestsFailTheIdStandsInForTheTitleAndAGrayThumbnailIsSaved() throws Exception {
        FloatServis service = play("zzzzzzzzzzz", "");
        // The fallback title can arrive after the notification, so the test waits for videoTitle
        // before reading anything.
        StandIn.waitUntil(() -> "zzzzzzzzzzz".equals(FloatServis.videoTitle));
        TextView title = FloatServis.expandedView.apply(context, null).findViewById(R.id.notificationTitle);
        assertEquals("zzzzzzzzzzz\nAuthor: ", title.getText().toString());
        assertEquals(91111, shadowOf(service).getLastForegroundNotificationId());
        VideoDatabase database = new VideoDatabase(context);
        assertEquals("zzzzzzzzzzz", ((HashMap) database.getVideos().get(0)).get("title"));
        // The fallback thumbnail decodes to a bitmap 200 pixels wide.
        assertEquals(200, FloatServis.bytesToBitmap(database.getThumbnailBytes("zzzzzzzzzzz")).getWidth());
    }

    @Test
    public void pastHundredEntriesTheOldestAreTrimmedBeforeSaving() throws Exception {
        VideoDatabase database = new VideoDatabase(context);
        for (int i = 1; i <= 101; i++) {
            database.saveVideo("video" + i, "Video " + i, null);
        }
        play("hY6sFj1GtA7", "");
        // Waits until the new video heads the list, which means its save has gone through.
        StandIn.waitUntil(() -> "hY6sFj1GtA7".equals(((HashMap) database.getVideos().get(0)).get("video_id")));
        // Trimming first cut the 101 rows to 100 by dropping video1, and the save then made 101
        // again, so the oldest row left, at index 100, is video2.
        assertEquals(101, database.getVideos().size());
        assertEquals("video2", ((HashMap) database.getVideos().get(100)).get("video_id"));
    }

    List<View> windows() {
        // Every view the app has added through the window manager, in order.
        return ((ShadowWindowManagerImpl) Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    /** Records the calls the service makes on the player. */
    YouTubePlayer player(List<String> calls) {
        // A dynamic proxy that logs every call as the method name plus Arrays.toString of its args
        // and returns null, so only methods returning void or an object can be called on it.
        return (YouTubePlayer) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{YouTubePlayer.class},
                (proxy, method, args) -> {
                    calls.add(method.getName() + Arrays.toString(args));
                    return null;
                });
    }

    @Test
    public void startAddsTheOverlayAndLoadsTheVideoOrThePlaylist() throws Exception {
        List<String> calls = new ArrayList<>();
        FloatServis service = play("vR8nXc2MdQ4", "");
        assertEquals(List.of(FloatServis.getRootView(service)), windows());
        assertTrue(service.playerOptions.toString().contains("\"autoplay\":1"));
        service.playerListener.onReady(player(calls));
        assertEquals(List.of("loadVideo[vR8nXc2MdQ4, 0.0]"), calls);

        FloatServis playlist = play("", "PL1");
        // With an empty video id, the playlist goes in through the player options instead.
        assertTrue(playlist.playerOptions.toString().contains("\"listType\":\"playlist\",\"list\":\"PL1\""));
        playlist.playerListener.onReady(player(calls));
        // Still one call, because onReady loaded nothing for the playlist.
        assertEquals(1, calls.size());
    }

    /** Lays the overlay out again, as the window does after a change. */
    View laidOut(FloatServis service) {
        // Idling runs the pending layout pass, so view sizes reflect the latest params.
        shadowOf(Looper.getMainLooper()).idle();
        return FloatServis.getRootView(service);
    }

    /**
     * NATIVE graphics gives real layout and text measurement, which the final width check needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void timeLabelShowsSecondAndDurationAsMinutesOrHours() throws Exception {
        FloatServis service = play("vR8nXc2MdQ4", "");
        YouTubePlayer player = player(new ArrayList<>());
        // Durations are rounded to whole seconds and print as h:m:s or m:s without zero padding:
        // 3725.4 s gives 3725 s, that is 1 h 2 min 5 s, so 1:2:5, and the current 125 s gives 2:5.
        service.playerListener.onVideoDuration(player, 3725.4f);
        service.playerListener.onCurrentSecond(player, 125f);
        assertEquals("2:5 / 1:2:5", service.timeView.getText().toString());
        // 59.6 s rounds to 60 s and prints as 1:0, while the current 3600 s takes the hour form
        // 1:0:0, so each side picks its own form.
        service.playerListener.onVideoDuration(player, 59.6f);
        service.playerListener.onCurrentSecond(player, 3600f);
        assertEquals("1:0:0 / 1:0", service.timeView.getText().toString());
        service.playerListener.onVideoDuration(player, 4000f);
        service.playerListener.onCurrentSecond(player, 62f);
        TextView label = laidOut(service).findViewById(R.id.current_duration);
        assertEquals("1:2 / 1:6:40", label.getText().toString());
        // The label's width past its left padding must be at least the measured text width, so the
        // longest form shown is not clipped.
        assertTrue(label.getWidth() - label.getTotalPaddingLeft() >= label.getPaint().measureText("1:2 / 1:6:40"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void resizeCyclesFullHalfAndThirdSize() throws Exception {
        FloatServis service = play("vR8nXc2MdQ4", "");
        WindowManager.LayoutParams params = FloatServis.getLayoutParams(service);
        View resize = FloatServis.getRootView(service).findViewById(R.id.resize_icon);
        // At full size the close button ends at 240, which is the window's full width.
        assertEquals(240, laidOut(service).findViewById(R.id.floating_close_button).getRight());
        params.x = 200;
        // First click: half size, 120 by 91, with the thumbnail and the time hidden.
        resize.performClick();
        assertEquals(120, params.width);
        assertEquals((24 + 159) / 2, params.height);
        assertEquals(View.GONE, service.thumbnailView.getVisibility());
        assertEquals(View.GONE, service.timeView.getVisibility());
        // Second click: third size, 80 wide and 61 plus 25, that is 86, high; the close button now
        // ends at 80.
        resize.performClick();
        assertEquals(80, params.width);
        assertEquals((24 + 159) / 3 + 25, params.height);
        assertEquals(80, laidOut(service).findViewById(R.id.floating_close_button).getRight());
        // Third click: back to 240 by 159 with everything visible; x moves from 200 to 80, which
        // puts the right edge at 320, the same bound the drag test clamps to.
        resize.performClick();
        assertEquals(240, params.width);
        assertEquals(159, params.height);
        assertEquals(200 - 120, params.x);
        assertEquals(View.VISIBLE, service.thumbnailView.getVisibility());
        assertEquals(View.VISIBLE, service.timeView.getVisibility());
    }

    @Test
    public void draggingTheControlsMovesTheWindowKeptOnScreen() throws Exception {
        FloatServis service = play("vR8nXc2MdQ4", "");
        WindowManager.LayoutParams params = FloatServis.getLayoutParams(service);
        // Each row holds dx and dy, then the expected x and y: a free move, a move past the right
        // edge clamped to x 80, and a move past the left and bottom edges clamped to x 0 and y
        // 315.
        int[][] moves = {{50, 60, 50, 60}, {500, 10, 320 - 240, 10}, {-90, 1000, 0, 470 - 135 - 20}};
        for (int[] move : moves) {
            params.x = 0;
            params.y = 0;
            // The down event sets the anchor at 100,100, and the move's offset from it is what
            // shifts the window.
            service.controls.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
            service.controls.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100 + move[0], 100 + move[1], 0));
            assertEquals(move[2], params.x);
            assertEquals(move[3], params.y);
        }
    }

    @Test
    public void closeButtonAndNotificationActionStopThePlayer() throws Exception {
        // Pass 0 clicks the overlay's close button, and pass 1 sends the Servis_Durdur action to
        // the running service.
        for (int way = 0; way < 2; way++) {
            FloatServis service = play("vR8nXc2MdQ4", "");
            if (way == 0) {
                FloatServis.getRootView(service).findViewById(R.id.floating_close_button).performClick();
            } else {
                controller.withIntent(new Intent(context, FloatServis.class).setAction("Servis_Durdur")).startCommand(0, 2);
            }
            assertTrue(shadowOf(service).isStoppedBySelf());
            // Two seconds of looper time let any delayed cleanup run before the notification is
            // checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertNull(shadowOf(notifications).getNotification(91111));
            controller.destroy();
            assertFalse(windows().contains(FloatServis.getRootView(service)));
        }
    }

    @Test
    public void thumbnailOpensMainActivity() throws Exception {
        FloatServis service = play("vR8nXc2MdQ4", "");
        service.thumbnailView.performClick();
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void stopScreenStopsThePlayerAndOpensMainActivity() throws Exception {
        FloatServis service = play("vR8nXc2MdQ4", "");
        // Only creating ServisDurdurma_Stop is enough to stop the running service, start
        // MainActivity and finish itself.
        ServisDurdurma_Stop stop = Robolectric.buildActivity(ServisDurdurma_Stop.class).setup().get();
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(MainActivity.class.getName(), shadowOf(stop).getNextStartedActivity().getComponent().getClassName());
        assertTrue(stop.isFinishing());
    }
}
