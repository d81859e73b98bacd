/*
 * Base activity that applies the stored language twice: attachBaseContext wraps the base context
 * before resources are used, and onCreate applies it again to the activity.
 */
package statussaver;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class LocaleActivity extends AppCompatActivity {
    public LocaleActivity activity;
    public LanguagePrefs languagePrefs;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleUtils.wrapContext(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;
        this.languagePrefs = LanguagePrefs.getInstance(this);
        // The context that updateLocale returns is dropped here, so from API level N_MR1 this call
        // only changes the process default locales, while older versions update the activity's
        // resources in place.
        LocaleUtils.updateLocale(this.activity, this.languagePrefs.getLanguage());
    }
}
