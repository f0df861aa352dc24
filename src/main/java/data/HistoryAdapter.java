/*
 * Binds the History list. Each row's text comes from titles by position, and its thumbnail is read
 * from VideoDatabase by the matching video id and decoded by FloatServis.bytesToBitmap. titles and
 * videoIds must line up index for index, and titles also sets the row count and each item.
 */
package data;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrorex.floatingplayer.FloatServis;
import com.velrorex.floatingplayer.R;

/**
 * The History list's rows: each video's title and its stored thumbnail.
 */
public class HistoryAdapter extends ArrayAdapter<String> {

    private final Activity activity;
    private final String[] titles;
    private final String[] videoIds;

    public HistoryAdapter(Activity activity, String[] titles, String[] videoIds, int[] rowIds) {
        super(activity, R.layout.history_row, titles);
        this.activity = activity;
        this.titles = titles;
        this.videoIds = videoIds;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when the list offers one, so inflation happens only for rows without
        // a recycled view.
        View row = convertView != null ? convertView : activity.getLayoutInflater().inflate(R.layout.history_row, parent, false);
        ((TextView) row.findViewById(R.id.history_title)).setText(titles[position]);
        // Opens a VideoDatabase and queries it on every bind, on the thread calling getView.
        byte[] thumbnail = new VideoDatabase(activity).getThumbnailBytes(videoIds[position]);
        ((ImageView) row.findViewById(R.id.history_thumbnail)).setImageBitmap(FloatServis.bytesToBitmap(thumbnail));
        return row;
    }
}
