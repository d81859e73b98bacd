package app.media;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wraps the "file_pref" preferences file opened in private mode.
 */
public class PrefStore {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public PrefStore(Context context) {
        prefs = context.getSharedPreferences("file_pref", Context.MODE_PRIVATE);
        // One shared editor; changes need apply or commit on it before they are stored.
        editor = prefs.edit();
    }
}
