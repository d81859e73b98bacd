/*
 * Applies a language code to a context by setting the process default locale and copying the
 * context's configuration with that locale and layout direction. It then either returns a new
 * configuration context or updates the existing resources. wrapContext does this with the language
 * stored in LanguagePrefs.
 */
package statussaver;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public class LocaleUtils {
    public static Context wrapContext(Context context) {
        String language = LanguagePrefs.getInstance(context).getLanguage();
        return updateLocale(context, language);
    }



    public static Context updateLocale(Context context, String language) {
        Locale mLocale = new Locale(language);
        Locale.setDefault(mLocale);
        Resources mResources = context.getResources();
        // Works on a copy so the original configuration is left untouched on the path that returns
        // a new context.
        Configuration config = new Configuration(mResources.getConfiguration());
        config.setLayoutDirection(mLocale);
        // LocaleList and setLocales exist only from API level N; older versions set the single
        // locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocale(mLocale);
            LocaleList mLocaleList = new LocaleList(mLocale);
            LocaleList.setDefault(mLocaleList);
            config.setLocales(mLocaleList);
        } else {
            config.locale = mLocale;
            config.setLocale(mLocale);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            // From N_MR1 the original context is left as is, and the caller must use the returned
            // one.
            return context.createConfigurationContext(config);
        }
        // Below N_MR1 the shared Resources are changed in place and the same context is returned.
        mResources.updateConfiguration(config, mResources.getDisplayMetrics());
        return context;
    }
}
