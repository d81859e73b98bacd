package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The gallery lock's settings (PIN, security answer, whether a question is set), kept in the
 * SharedPreferences file "MySharedPref" that also holds the security question.
 */
public class PreferenceStore {
    public static final String PREFS_NAME = "MySharedPref";

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // apply writes in the background, but a read right after it already sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        // A missing key reads as "" here and as false in getBoolean, so unset and empty values
        // look alike to callers.
        return prefs(context).getString(key, "");
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }
}
