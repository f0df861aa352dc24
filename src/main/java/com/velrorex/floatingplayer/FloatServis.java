/*
 * Runs a floating video player as a started service that shows itself in an overlay window and a
 * foreground notification. onCreate adds the overlay at the screen's top-left corner, wires its
 * clicks and a drag handler, and builds the player listener. onStartCommand either tears
 * everything down for the "Servis_Durdur" action, or reads the ids, initializes the player and
 * starts fetchVideoInfo. fetchVideoInfo downloads a thumbnail and title on a worker thread, then
 * on the main thread posts the notification, starts its once-a-second refresh and saves the video
 * to history. Static fields expose the latest service, player, thumbnail and title to other
 * classes.
 */
package com.velrorex.floatingplayer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import data.VideoDatabase;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;

import org.json.JSONException;
import org.json.JSONObject;

public class FloatServis extends Service implements View.OnClickListener, View.OnTouchListener {


    /**
     * An empty string selects playlist mode in loadVideo, onReady and fetchVideoInfo; playlistId
     * is used only in that mode.
     */
    public String videoId;
    public String playlistId;
    /**
     * Last position reported by onCurrentSecond, in seconds.
     */
    float currentSecond;

    private View rootView;
    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;

    /**
     * Drag start state shared by both touch handlers: the window offset and raw pointer position
     * saved on ACTION_DOWN, to which each ACTION_MOVE adds its pointer delta.
     */
    int initialX;
    int initialY;
    float initialTouchX;
    float initialTouchY;

    FrameLayout container;
    static Notification foregroundNotification;
    /**
     * Static so other code can reach the current service's player view; each onCreate overwrites
     * it.
     */
    static YouTubePlayerView playerView;
    static RemoteViews compactView;
    static RemoteViews expandedView;
    ArrayList videoList;
    static Context appContext;
    /**
     * Read once in onCreate from the default display.
     */
    int screenWidth, screenHeight;
    /**
     * Full-size window dimensions, captured from rootView on the first resize tap; zero means they
     * have not been captured yet.
     */
    int savedWidth = 0;
    int savedHeight = 0;
    /**
     * Resize step: 0 is full size, 1 is half and 2 is one third; each resize tap moves to the next
     * step and wraps from 2 back to 0.
     */
    int viewMode = 0;
    int windowType;
    boolean controlsVisible = true;
    boolean running = true;
    /**
     * Read in onStateChange when a video ends: true plays again, false pauses.
     */
    Boolean autoPlay = false;
    static Bitmap thumbnail;
    static YouTubePlayer youTubePlayer;
    public static String videoTitle;
    public static String channelName;
    /**
     * Set on each onStartCommand; History and ServisDurdurma_Stop call stopFloating through it.
     */
    static FloatServis instance;
    /**
     * Total length formatted by onVideoDuration; onCurrentSecond appends it to the time label.
     */
    String durationText;
    /**
     * JPEG form of thumbnail, which fetchVideoInfo writes to the history database.
     */
    static byte[] thumbnailBytes;
    NotificationManager notificationManager;
    /**
     * Set by stopFloating; the notification refresh loop checks it before each rebuild.
     */
    boolean stopped = false;
    LinearLayout controls;
    ImageView thumbnailView;
    TextView timeView;
    IFramePlayerOptions playerOptions;
    YouTubePlayerListener playerListener;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Inflated with no parent because the view becomes the root of its own overlay window.
        rootView = LayoutInflater.from(this).inflate(R.layout.floating_layout, null);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);


        // Overlay windows need the draw-over-other-apps permission and API 26 or later; addView
        // below fails without the permission.
        windowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        // WRAP_CONTENT lets the layout set the first size, FLAG_NOT_FOCUSABLE leaves key input to
        // the window beneath, and TRANSLUCENT allows see-through areas.
        layoutParams = new WindowManager.LayoutParams(

                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                windowType,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // Top-left gravity makes x and y plain pixel offsets from the screen's top-left corner,
        // which the drag clamping and the resize shifts rely on.
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.x = 0;
        layoutParams.y = 0;
        windowManager.addView(rootView, layoutParams);


        ImageView closeButton = rootView.findViewById(R.id.floating_close_button);
        thumbnailView = rootView.findViewById(R.id.thumbnailView);
        timeView = rootView.findViewById(R.id.current_duration);
        ImageView resize_icon = rootView.findViewById(R.id.resize_icon);
        container = rootView.findViewById(R.id.container);
        controls = rootView.findViewById(R.id.controls);

        // All three clicks go to onClick, which tells them apart by view id.
        closeButton.setOnClickListener(this);
        resize_icon.setOnClickListener(this);
        thumbnailView.setOnClickListener(this);
        playerView = rootView.findViewById(R.id.youtube_player_view);


        Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;


        // Keeps playback going when the overlay view is not visible.
        playerView.enableBackgroundPlayback(true);

        // Built here but attached only when loadVideo passes it to initialize.
        playerListener = new AbstractYouTubePlayerListener() {


            @Override
            public void onVideoDuration(@NonNull YouTubePlayer youTubePlayer, float duration) {
                // Rounds to whole seconds and splits into H:M:S without zero padding; for example,
                // 3725 gives "1:2:5" and 125 gives "2:5". The result is kept for the time label
                // built in onCurrentSecond.
                int currentDuration = Math.round(duration);
                int minutes = currentDuration / 60;
                int seconds = currentDuration % 60;
                int hours = minutes / 60;
                int minute = minutes % 60;
                String toBePrinted;

                if (hours > 0) {
                    toBePrinted = hours + ":" + minute + ":" + seconds;
                } else {
                    toBePrinted = minutes + ":" + seconds;
                }

                durationText = toBePrinted;

            }


            @Override
            public void onStateChange(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlayerState state) {

                // Only the ENDED state is acted on; the player handles every other state by
                // itself.
                if (state == PlayerConstants.PlayerState.ENDED) {
                    if (autoPlay) {
                        youTubePlayer.play();
                    } else {
                        youTubePlayer.pause();
                    }
                }


            }

            @Override
            public void onError(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlayerError error) {


            }

            @Override
            public void onCurrentSecond(@NonNull YouTubePlayer youTubePlayer, float currentDuration) {
                // Stored before formatting so the raw fractional position is kept.
                currentSecond = currentDuration;

                // Uses the same rounding and H:M:S split as onVideoDuration; for example, 65.4
                // rounds to 65, and with a total of "3:20" the label reads "1:5 / 3:20".
                int duration = Math.round(currentDuration);
                int minutes = duration / 60;
                int seconds = duration % 60;
                int hours = minutes / 60;
                int minute = minutes % 60;
                String toBePrinted;

                if (hours > 0) {
                    toBePrinted = hours + ":" + minute + ":" + seconds + " / " + durationText;
                } else {
                    toBePrinted = minutes + ":" + seconds + " / " + durationText;
                }
                timeView.setText(toBePrinted);


            }

            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {


                // In playlist mode the list already travels in the options given to initialize, so
                // nothing is loaded here.
                if (!videoId.equals("")){
                    youTubePlayer.loadVideo(videoId,0);
                }


                // Published statically only here, so this field is not set before the first
                // onReady.
                FloatServis.youTubePlayer = youTubePlayer;


            }

        };
        // Automatic initialization is turned off so that loadVideo can initialize the view itself
        // with this listener and custom options.
        playerView.setEnableAutomaticInitialization(false);


        // Drags the overlay by its controls strip and keeps it on screen. For example, with a 1080
        // px wide screen and a 600 px wide player, a drag to x 700 is pulled back to 480.
        controls.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // Read on every event so the limits follow the current display size, which changes
                // on rotation.
                int maxY = getResources().getDisplayMetrics().heightPixels;
                int maxX = getResources().getDisplayMetrics().widthPixels;

                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        initialX = layoutParams.x;
                        initialY = layoutParams.y;
                        initialTouchX = motionEvent.getRawX();
                        initialTouchY = motionEvent.getRawY();
                        // Consuming ACTION_DOWN is what makes the view receive the MOVE events
                        // that follow.
                        return true;
                    case MotionEvent.ACTION_UP:
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        layoutParams.x = initialX + (int) (motionEvent.getRawX() - initialTouchX);
                        if (layoutParams.x < 0) {
                            layoutParams.x = 0;
                        } else if (layoutParams.x + playerView.getWidth() > maxX) {
                            layoutParams.x = maxX - playerView.getWidth();
                        }

                        layoutParams.y = initialY + (int) (motionEvent.getRawY() - initialTouchY);
                        if (layoutParams.y < 0) {
                            layoutParams.y = 0;
                        } else if (layoutParams.y + container.getHeight() + 20 > maxY) {
                            layoutParams.y = maxY - container.getHeight() - 20;
                        }

                        // Applies the new offsets to the live window.
                        windowManager.updateViewLayout(rootView, layoutParams);
                        return true;
                }
                return false;
            }
        });


    }

    /**
     * These static accessors let same-package code read the overlay view and its layout params
     * without exposing the private fields.
     */
    static View getRootView(FloatServis service) {
        return service.rootView;
    }

    static WindowManager.LayoutParams getLayoutParams(FloatServis service) {
        return service.layoutParams;
    }


    /**
     * The overlay window is not removed automatically when the service stops, so the view added in
     * onCreate is taken off here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rootView != null) {
            windowManager.removeView(rootView);
        }
    }


    @Override
    public int onStartCommand(@NonNull Intent intent, int flags, int startId) {

        // Set before the action check so the instance is current on both paths.
        instance = this;

        // This action comes from the close button's PendingIntent built in showNotification.
        if ("Servis_Durdur".equals(intent.getAction())) {
            stopFloating(false);
        } else {

            appContext = getApplicationContext();


            // Initializes the player first; the thumbnail and title download then runs in the
            // background.
            readIntentExtras(intent);
            fetchVideoInfo(videoId);

        }
        // If the system kills the service, it does not restart it.
        return START_NOT_STICKY;
    }

    private void readIntentExtras(@NonNull Intent intent) {

        // Without extras, the ids from an earlier start are kept.
        final Bundle extras = intent.getExtras();

        if (extras != null) {
            videoId = extras.getString("VIDEO_ID");
            playlistId = extras.getString("PLAYLIST_ID");
        }

        loadVideo();

    }


    /**
     * Compresses at JPEG quality 50 to keep the stored thumbnail small.
     */
    public static byte[] bitmapToJpegBytes(@NonNull Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        byte[] byteArray = baos.toByteArray();

        return byteArray;
    }

    /**
     * BitmapFactory returns null when the bytes cannot be decoded.
     */
    public static Bitmap bytesToBitmap(byte[] imageBytes) {
        return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
    }

    /**
     * Rebuilds the notification every second until stopped is set, by posting a runnable that
     * shows it and then schedules the next run. It runs only above API 26. If stopped is already
     * true, it cancels all notifications and removes the runnable it has just posted.
     */
    public void scheduleNotificationRefresh() {


        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            // Uses the calling thread's looper; fetchVideoInfo first calls this from the main
            // thread, so the whole loop runs there.
            final Handler handler = new Handler(Looper.myLooper());
            Runnable timerCode = new Runnable() {
                @Override
                public void run() {
                    if (!stopped) {
                        showNotification();
                        scheduleNotificationRefresh();
                    }

                }
            };
            handler.postDelayed(timerCode, 1000);


            if (stopped) {
                try {
                    notificationManager.cancelAll();
                } catch (Exception e) {
                }


                handler.removeCallbacks(timerCode);
            }

        }


    }


    /**
     * Rebuilds the custom views, channel and notification on every call. The same id 91111 goes to
     * notify and startForeground, so each call replaces the one notification instead of adding
     * another.
     */
    public void showNotification() {

        compactView = new RemoteViews(getPackageName(), R.layout.status_bar_new);
        expandedView = new RemoteViews(getPackageName(), R.layout.status_bar_expanded_new);

        // Title and channel come from the static fields filled in fetchVideoInfo.
        expandedView.setTextViewText(R.id.notificationTitle, videoTitle + "\n" + "Author: " + channelName);
        expandedView.setImageViewBitmap(R.id.smallImage, thumbnail);


        Intent close_intent = new Intent(this, FloatServis.class);
        close_intent.setAction("Servis_Durdur");
        // Requests this service again with the stop action. FLAG_IMMUTABLE is required for
        // PendingIntents on API 31 and later, and FLAG_UPDATE_CURRENT reuses the existing one.
        PendingIntent pendingCloseIntent = PendingIntent.getService(this, 0, close_intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        expandedView.setOnClickPendingIntent(R.id.delete_button, pendingCloseIntent);


        int importance;

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Low importance shows the notification without sound or a heads-up popup.
            importance = NotificationManager.IMPORTANCE_LOW;
        } else {
            importance = 2;

        }


        // Creating a channel again with the same id does not change its importance, so the
        // per-second rebuild keeps using one channel.
        NotificationChannel notificationChannel = new NotificationChannel("91111", "channel_name", importance);
        notificationChannel.enableLights(false);
        notificationChannel.setSound(null, null);
        notificationChannel.enableVibration(false);
        notificationChannel.setLightColor(Color.GREEN);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(notificationChannel);




        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "91111");
        // Only-alert-once keeps the per-second rebuild from alerting again on each update.
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            builder.setOnlyAlertOnce(true);
        }

        builder.setCustomBigContentView(expandedView);
        builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        builder.setSmallIcon(R.drawable.ico);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.app_ico_2));


        Notification notification = builder.build();

        notificationManager.notify(91111, notification);


        foregroundNotification = builder.build();
        // Promotes the service to the foreground with this notification so it keeps running while
        // the app is in the background.
        startForeground(91111, foregroundNotification);

    }

    /**
     * An empty videoId selects playlist mode with the "playlist" list type and playlistId.
     * Otherwise the video is loaded by id in the listener's onReady callback.
     */
    public void loadVideo() {

        if (videoId.equals("")) {


            playerOptions = new IFramePlayerOptions.Builder()
                    .controls(1)
                    .fullscreen(0)
                    .listType("playlist")
                    .list(playlistId)
                    .build();

        }else {

            playerOptions = new IFramePlayerOptions.Builder()
                    .controls(1)
                    .fullscreen(0)
                    .autoplay(1)
                    .build();
        }

        // The listener's onReady fires once the player has loaded.
        playerView.initialize(playerListener, playerOptions);
    }

    /**
     * Unclamped form of the controls drag handler: the window follows the pointer with no
     * screen-edge limits.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialX = layoutParams.x;
                initialY = layoutParams.y;
                initialTouchX = event.getRawX();
                initialTouchY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
                return true;
            case MotionEvent.ACTION_MOVE:
                layoutParams.x = initialX + (int) (event.getRawX() - initialTouchX);
                layoutParams.y = initialY + (int) (event.getRawY() - initialTouchY);
                windowManager.updateViewLayout(rootView, layoutParams);
                return true;
        }
        return false;
    }

    /**
     * The resize icon steps through three sizes. For example, with a 900x600 window and 100 px
     * controls, mode 0 sets 450 wide and (100+600)/2 = 350 high, mode 1 sets 300 wide and 700/3 +
     * 25 = 258 high, and mode 2 restores 900x600.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.resize_icon:
                switch (viewMode) {
                    case 0:
                        // Captured only on the first shrink, while the window is still at full
                        // size; later cycles reuse the stored values.
                        if (savedHeight == 0) {
                            savedWidth = rootView.getWidth();
                            savedHeight = rootView.getHeight();
                        }

                        layoutParams.height = (controls.getHeight() + savedHeight) / 2;
                        layoutParams.width = savedWidth / 2;
                        thumbnailView.setVisibility(View.GONE);
                        timeView.setVisibility(View.GONE);

                        windowManager.updateViewLayout(rootView, layoutParams);
                        viewMode = 1;

                        break;
                    case 1:

                        int heightSpace = (controls.getHeight() + savedHeight) / 3;
                        layoutParams.height = heightSpace + 25;
                        layoutParams.width = savedWidth / 3;

                        windowManager.updateViewLayout(rootView, layoutParams);
                        thumbnailView.setVisibility(View.GONE);
                        timeView.setVisibility(View.GONE);

                        viewMode = 2;
                        break;

                    case 2:

                        // When growing, the window moves back by half the full size unless it sits
                        // at the edge, so the large window opens up and to the left of the small
                        // one.
                        if (layoutParams.x != 0) {
                            layoutParams.x = layoutParams.x - savedWidth / 2;
                        }
                        if (layoutParams.y != 0) {
                            layoutParams.y = layoutParams.y - savedHeight / 2;
                        }

                        timeView.setVisibility(View.VISIBLE);
                        layoutParams.height = savedHeight;
                        layoutParams.width = savedWidth;
                        windowManager.updateViewLayout(rootView, layoutParams);
                        thumbnailView.setVisibility(View.VISIBLE);
                        viewMode = 0;
                        break;

                }

                break;
            case R.id.floating_close_button:
                // Passing false also releases the player.
                running = false;
                stopFloating(false);
                break;

            case R.id.thumbnailView:

                // NEW_TASK is needed to start an activity from a service; CLEAR_TASK with it drops
                // the task's existing activities, so MainActivity starts fresh.
                Intent youtubeIntent = new Intent(this, MainActivity.class);
                youtubeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(youtubeIntent);


                break;

        }
    }

    /**
     * Ends the notification loop through stopped, removes the foreground notification and stops
     * the service, whose onDestroy removes the overlay. Passing true skips releasing the player.
     */
    public void stopFloating(boolean calledFromActivity) {
        stopped = true;
        stopForeground(true);
        if (!calledFromActivity) {
            playerView.release();
        }
        stopSelf();
        stopService(new Intent(FloatServis.this, FloatServis.class));

    }


    // url den video bilgileri alınıyor
    public void fetchVideoInfo(String videoIdArg) {


        // Runs both network requests on a new single-thread executor and posts the results to the
        // main thread, where the notification is shown and the video is saved to history. Each
        // failed step falls back to a gray image or to the id as title.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());


        executor.execute(new Runnable() {
            @Override
            public void run() {

                try {
                    if (videoIdArg.equals("")){
                        // Bitmap oluştur
                        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);

                        // Playlist mode has no single video to fetch a picture for, so a plain
                        // gray 200x200 image is drawn.
                        Canvas canvas = new Canvas(bitmap);
                        canvas.drawColor(Color.GRAY);

                        thumbnail = bitmap;

                    }else {
                        // Fetches the video's medium thumbnail by id, with a one-second connect
                        // timeout.
                        HttpURLConnection con = (HttpURLConnection) new URL("https://i.ytimg.com/vi/" + videoIdArg + "/mqdefault.jpg").openConnection();
                        con.setConnectTimeout(1000);
                        con.setDoInput(true);
                        con.connect();
                        try (InputStream thumbnailStream = con.getInputStream()) {
                            thumbnail = BitmapFactory.decodeStream(thumbnailStream);
                        } finally {
                            con.disconnect();
                        }

                    }

                    // decodeStream returns null for data it cannot decode, which makes the
                    // compress call throw and sends that case to the catch below.
                    thumbnailBytes = bitmapToJpegBytes(thumbnail);

                } catch (Exception exception) {
                    // A failed download gets the gray placeholder too, so that no earlier video's
                    // thumbnail is shown or saved for this one.
                    Log.d("urlhata", exception.toString());
                    exception.printStackTrace();
                    thumbnail = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
                    thumbnail.eraseColor(Color.GRAY);
                    thumbnailBytes = bitmapToJpegBytes(thumbnail);
                }


                //authorname and title

                StringBuilder stringBuilder = new StringBuilder();
                try {
                    // The oEmbed endpoint answers with JSON that holds title and author_name; the
                    // whole body is read into stringBuilder line by line.
                    HttpURLConnection connection = (HttpURLConnection) new URL("https://www.youtube.com/oembed?url=https://www.youtu.be/watch?v=" + videoIdArg + "&format=json").openConnection();

                    connection.setConnectTimeout(1000);
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(new BufferedInputStream(connection.getInputStream())))) {
                        String line;
                        while ((line = reader.readLine()) != null) {
                            stringBuilder.append(line);
                        }
                    } finally {
                        connection.disconnect();
                    }

                } catch (Exception exception) {
                    Log.d("urlhata", exception.toString());
                    exception.printStackTrace();
                    // A failed request leaves no part of an answer behind.
                    stringBuilder.setLength(0);


                }

                // Handled on the main thread because the refresh loop takes the calling thread's
                // looper, which the executor thread does not have.
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        Log.d("abc",stringBuilder.toString());

                        try {
                            if (videoIdArg.equals("")){
                                // Playlist mode shows a fixed title with no channel.
                                videoTitle = "PLAYLIST";
                                channelName = "";

                            }else {
                                // If the oEmbed request failed, the builder is empty and the id
                                // stands in for the title, so the notification and the history
                                // save below still come.
                                JSONObject mainObject = new JSONObject(stringBuilder.length() > 0 ? stringBuilder.toString() : "{}");
                                channelName = mainObject.optString("author_name");
                                videoTitle = mainObject.optString("title", videoIdArg);
                            }


                            showNotification();
                            // Starts the once-a-second refresh after the first notification.
                            scheduleNotificationRefresh();


                            // Playlist starts are not written to history.
                            if (!videoIdArg.equals("")) {

                                //save video
                                VideoDatabase mydb = new VideoDatabase(getApplicationContext());
                                videoList = mydb.getVideos();


                                Log.d("video_sayi", String.valueOf(videoList.size()));

                                // Once the table holds more than 100 videos, for example at 101,
                                // trimOldEntries runs before the new row is saved.
                                if (videoList.size()>100) {
                                    mydb.trimOldEntries();
                                }

                                mydb.saveVideo(videoIdArg, videoTitle, thumbnailBytes);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });


            }
        });
        // shutdown lets the submitted task finish and then ends the executor thread.
        executor.shutdown();

    }


}
