/*
 * Keeps the watch history in one SQLite table, where the autoincrement id orders rows by
 * insertion. Newest and oldest always mean the largest and smallest id, and a video played twice
 * gets two rows. Reads return raw lists and byte arrays, which callers cast or decode themselves.
 */
package data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Watch history: one row a played video, with its title and JPEG thumbnail.
 */
public class VideoDatabase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "videos.db";
    private static final int KEPT_ENTRIES = 100;

    public VideoDatabase(Context context) {
        // Schema version 1 with an empty onUpgrade; onCreate runs only when the database file does
        // not exist yet.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE videos (id INTEGER PRIMARY KEY AUTOINCREMENT, video_id TEXT, title TEXT, thumbnail BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Newest first; each row maps "id" (as a string), "title" and "video_id".
     */
    public ArrayList getVideos() {
        // The list is raw for callers, so each element must be cast to HashMap, as the tests do.
        ArrayList<HashMap<String, String>> videos = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT id, title, video_id FROM videos ORDER BY id DESC", null);
        while (cursor.moveToNext()) {
            HashMap<String, String> video = new HashMap<>();
            // The long id is turned into text so that all three values fit one String map.
            video.put("id", String.valueOf(cursor.getLong(0)));
            video.put("title", cursor.getString(1));
            video.put("video_id", cursor.getString(2));
            videos.add(video);
        }
        cursor.close();
        return videos;
    }

    public void saveVideo(String videoId, String title, byte[] thumbnail) {
        ContentValues values = new ContentValues();
        values.put("video_id", videoId);
        values.put("title", title);
        // thumbnail may be null; the trim test saves 101 such rows.
        values.put("thumbnail", thumbnail);
        // The row id that insert returns is not used, so nothing here reports a failed insert.
        getWritableDatabase().insert("videos", null, values);
    }

    /**
     * The thumbnail of the newest entry of videoId, or null when it has none.
     */
    public byte[] getThumbnailBytes(String videoId) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT thumbnail FROM videos WHERE video_id = ? ORDER BY id DESC LIMIT 1", new String[]{videoId});
        // moveToFirst is false when no row matches, giving null; a row saved with a null thumbnail
        // also yields null from getBlob.
        byte[] thumbnail = cursor.moveToFirst() ? cursor.getBlob(0) : null;
        cursor.close();
        return thumbnail;
    }

    /**
     * Deletes the oldest entries so that the newest 100 remain.
     */
    public void trimOldEntries() {
        // Example: with ids 1 to 101 it keeps ids 2 to 101 and deletes id 1; with 100 rows or
        // fewer nothing is deleted. The limit is bound as an argument rather than written into the
        // SQL.
        getWritableDatabase().execSQL("DELETE FROM videos WHERE id NOT IN (SELECT id FROM videos ORDER BY id DESC LIMIT ?)", new Object[]{KEPT_ENTRIES});
    }

    public void clearAll(Context context) {
        // Deleting every row leaves SQLite's autoincrement counter as it was, so ids keep rising
        // after a clear.
        getWritableDatabase().delete("videos", null, null);
    }
}
