package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.ads.AdActivity;
import app.ads.AdManager;
import app.ads.GiftDataListener;
import app.ads.ViewIds;

import com.personal.adsdk.CustomIntAds_Activity;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test support: applies the stand-in config (with APP_SETTINGS overrides) and steps past house ads. */
public final class Screens {
    private Screens() {
    }

    /** Stores stubs/config/config.json with the given key/value overrides and lets AdManager apply it. */
    public static void config(Activity activity, String... settings) throws Exception {
        JSONObject config = new JSONObject(new String(Files.readAllBytes(new File("stubs/config/config.json").toPath())));
        for (int i = 0; i < settings.length; i += 2) {
            config.getJSONObject("APP_SETTINGS").put(settings[i], settings[i + 1]);
        }
        AdManager.instance = null;
        AdActivity.storeConfig(activity, config);
        AdManager.getInstance(activity).fetchSettings(new GiftDataListener() {
            public void onStarted() { }
            public void onFinished() { }
            public void onFailed(String url) { }
            public void onDataReceived(JSONObject data) { }
        }, 1);
    }

    /** The next activity the app started; a house interstitial in between is closed as a user would. */
    public static Intent next() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent != null && intent.getComponent() != null && intent.getComponent().getClassName().equals(CustomIntAds_Activity.class.getName())) {
            Robolectric.buildActivity(CustomIntAds_Activity.class, intent).setup().get().findViewById(ViewIds.adPersonalCloseBtn).performClick();
            return next();
        }
        return intent;
    }
}
