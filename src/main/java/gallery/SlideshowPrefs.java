/*
 * Reads the slideshow interval from default shared preferences, giving 2 when
 * pref_slideshow_interval is unset.
 */
package gallery;

import android.content.Context;
import android.preference.PreferenceManager;

public class SlideshowPrefs {
    public static int getSlideshowInterval(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt("pref_slideshow_interval", 2);
    }

}
