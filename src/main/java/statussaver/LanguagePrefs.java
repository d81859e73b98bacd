/*
 * Lazily creates one shared wrapper over the default SharedPreferences and reads the chosen app
 * language from it, falling back to "en".
 */
package statussaver;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class LanguagePrefs {

    public static LanguagePrefs instance;
    public static SharedPreferences prefs;

    public LanguagePrefs(Context context) {
        if (context != null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
    }

    public static LanguagePrefs getInstance(Context context) {
        // Also rebuilds when prefs is still null, as after a first call with a null context;
        // because prefs is static, a rebuild with a non-null context replaces it for every caller.
        if (instance == null || prefs == null) {
            instance = new LanguagePrefs(context);
        }
        return instance;
    }

    public String getLanguage() {
        return prefs.getString("appLanguage", "en");
    }
}
