/*
 * Reads and writes string settings in the private SharedPreferences file named after the package;
 * it is the same file AppStart prints at the end of its run.
 */
package data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings, one SharedPreferences file shared by every screen.
 */
public class PreferenceStore {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * The stored value of key, or null when nothing is stored under it.
     */
    public static String get(Context context, String key) {
        return preferences(context).getString(key, null);
    }

    public static void put(Context context, String key, String value) {
        // apply writes to disk in the background, but a get right after it already sees the new
        // value in memory.
        preferences(context).edit().putString(key, value).apply();
    }
}
