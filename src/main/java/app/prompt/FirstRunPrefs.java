/*
 * Stores first-run flags and a skip counter in one private SharedPreferences file. Each getter
 * reads its key with a default of true for flags and 0 for the counter, so a fresh install reports
 * every step as first-time. Each setter writes through the single editor made in the constructor
 * and commits at once.
 */
package app.prompt;

import android.content.Context;
import android.content.SharedPreferences;

import com.FendaVik.gallery.photos.video.R;

public class FirstRunPrefs {
    /**
     * Opened once in the constructor and never reassigned here, and every getter reads from it.
     */
    public SharedPreferences prefs;
    /**
     * One editor is shared by every setter. commit writes synchronously on the calling thread and
     * returns only after the file is saved.
     */
    public SharedPreferences.Editor editor;

    /**
     * Returns 0 until setSkipCount has stored a value.
     */
    public int getSkipCount() {
        return prefs.getInt("IsSkipCount", 0);
    }

    public FirstRunPrefs(Context context) {
        // The file name is the package name joined with the app_name string, so renaming the app
        // changes the file and resets every flag.
        prefs = context.getSharedPreferences(context.getPackageName() + context.getResources().getString(R.string.app_name), Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public boolean isFirstTimeIntro() {
        return prefs.getBoolean("IsFirstTimeIntro", true);
    }

    public void setFirstTimeIntro(boolean firstTimeIntro) {
        editor.putBoolean("IsFirstTimeIntro", firstTimeIntro);
        editor.commit();
    }

    public boolean isFirstTimePermission() {
        return prefs.getBoolean("IsFirstTimePermission", true);
    }

    public void setFirstTimePermission(boolean firstTimePermission) {
        editor.putBoolean("IsFirstTimePermission", firstTimePermission);
        editor.commit();
    }

    public void setSkipCount(int skipCount) {
        editor.putInt("IsSkipCount", skipCount);
        editor.commit();
    }

    /**
     * The key literal "IsFirstTimePreminum" is shared with setFirstTimePremium. Changing it in
     * only one place makes the flag read back as its default, true.
     */
    public boolean isFirstTimePremium() {
        return prefs.getBoolean("IsFirstTimePreminum", true);
    }

    public void setFirstTimePremium(boolean firstTimePremium) {
        editor.putBoolean("IsFirstTimePreminum", firstTimePremium);
        editor.commit();
    }


    public boolean isFirstTimePrivacy() {
        return prefs.getBoolean("IsFirstTimePrivacy", true);
    }

    public void setFirstTimePrivacy(boolean firstTimePrivacy) {
        editor.putBoolean("IsFirstTimePrivacy", firstTimePrivacy);
        editor.commit();
    }




}
