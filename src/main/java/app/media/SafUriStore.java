/*
 * Persists one URI string under uriKey in a private preferences file.
 */
package app.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class SafUriStore {

    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public String uriKey = "WhatsApp_Uri";

    @SuppressLint("CommitPrefEdits")
    public SafUriStore(Context c) {
        prefs = c.getSharedPreferences("USER PREFS", Context.MODE_PRIVATE);
        // One editor is created here and reused by every setUri call, each of which commits
        // synchronously.
        editor = prefs.edit();
    }

    public String getUri() {
        return prefs.getString(uriKey, "");
    }

    public void setUri(String key) {
        editor.putString(uriKey, key).commit();
    }
}
