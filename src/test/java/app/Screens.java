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
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test support: applies the stand-in config (with APP_SETTINGS overrides) and steps past house ads. */
public final class Screens {
    private Screens() {
    }

    /** stubs/config/config.json with the given APP_SETTINGS key/value overrides. */
    public static JSONObject json(Object... settings) throws Exception {
        // The path is resolved against the working directory of the test run.
        JSONObject config = new JSONObject(new String(Files.readAllBytes(new File("stubs/config/config.json").toPath())));
        // Settings are taken as key/value pairs. For example, json("a", 1, "b", "2") puts a=1 and
        // b="2" into APP_SETTINGS. An odd count fails on the last key with
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < settings.length; i += 2) {
            config.getJSONObject("APP_SETTINGS").put((String) settings[i], settings[i + 1]);
        }
        return config;
    }

    /** Stores the stand-in config with the given overrides and lets AdManager apply it. */
    public static void config(Activity activity, Object... settings) throws Exception {
        config(activity, json(settings));
    }

    /** Stores the given config and lets AdManager apply it. */
    public static void config(Activity activity, JSONObject config) throws Exception {
        // A device has shared storage (Environment.isExternalStorageManager reads its first volume).
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        // Dropping the singleton makes getInstance build a new manager. Otherwise the settings of
        // an earlier test would be reused.
        AdManager.instance = null;
        AdActivity.storeConfig(activity, config);
        // The listener ignores every callback; callers only need the settings applied.
        AdManager.getInstance(activity).fetchSettings(new GiftDataListener() {
            public void onStarted() { }
            public void onFinished() { }
            public void onFailed(String url) { }
            public void onDataReceived(JSONObject data) { }
        }, 1);
    }

    /** Lets the main looper run until the condition holds (replies from the config server come on other threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 100 rounds of 100 ms, about 10 s, without failing. The caller's own
        // assertion then reports what is missing.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The next activity the app started; a house interstitial in between is closed as a user would. */
    public static Intent next() {
        // Idling first runs any startActivity calls still posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // getNextStartedActivity consumes each intent. After a house interstitial is closed, the
        // recursion takes the activity started after it.
        if (intent != null && intent.getComponent() != null && intent.getComponent().getClassName().equals(CustomIntAds_Activity.class.getName())) {
            Robolectric.buildActivity(CustomIntAds_Activity.class, intent).setup().get().findViewById(ViewIds.adPersonalCloseBtn).performClick();
            return next();
        }
        return intent;
    }
}
