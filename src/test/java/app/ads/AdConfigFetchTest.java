/*
 * Calls fetchAdConfig on a fresh AdActivity while a ConfigServer serves a config file, recording
 * each listener callback as a string in arrival order. fetch() idles the main looper for up to 100
 * rounds of 100 ms until two events are in, so each test compares the first two callbacks. The
 * first test then reads the fetched values back through AdManager; the second marks an update in
 * APP_SETTINGS and expects the store link in onFailed.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import configserver.ConfigServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** fetchAdConfig against the config-server stand-in: where the keys land, and the update branch. */
@RunWith(RobolectricTestRunner.class)
public class AdConfigFetchTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ConfigServer server;

    @Before
    public void fresh() {
        // Cleared so each fetch works on a new AdManager rather than one from an earlier test.
        AdManager.instance = null;
    }

    @After
    public void stop() {
        server.stop();
    }

    private List<String> fetch(File config) throws Exception {
        server = ConfigServer.start(config, 60_000);
        AdActivity activity = Robolectric.buildActivity(AdActivity.class).setup().get();
        List<String> events = new ArrayList<>();
        activity.fetchAdConfig(activity, 7, new GiftDataListener() {
            // onStarted is logged as "continue" and onDataReceived as "extra", the names the
            // assertions expect.
            public void onStarted() { events.add("continue"); }
            public void onFinished() { events.add("finished"); }
            public void onFailed(String url) { events.add(url); }
            public void onDataReceived(JSONObject data) { events.add("extra"); }
        });
        // At most about ten seconds; if fewer than two events arrive, the assertEquals on the list
        // fails.
        for (int i = 0; i < 100 && events.size() < 2; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return events;
    }

    @Test
    public void configKeysLandWhereAdManagerReadsThem() throws Exception {
        // Data arrives first, then onStarted.
        assertEquals(Arrays.asList("extra", "continue"), fetch(new File("stubs/config/config.json")));
        AdManager manager = AdManager.getInstance(AdManager.activity);
        // Each list is read back through AdManager; its first entry must come from the config
        // file.
        assertEquals("com.example.houseapp", manager.loadAdvertiseList().get(0).getLink());
        assertEquals("House App", manager.loadMoreAppsSplash().get(0).getName());
        assertEquals("Other App", manager.loadMoreAppsExit().get(0).getName());
        assertEquals(1, AdManager.customShowStatus);
        assertEquals("1", AdManager.extraScreen1Setting);
    }

    @Test
    public void updateForThisVersionHandsOnTheStoreLink() throws Exception {
        JSONObject config = new JSONObject(new String(Files.readAllBytes(new File("stubs/config/config.json").toPath())));
        // app_versionCode is a comma-separated list; "6,7" contains 7, the code fetch() passes to
        // fetchAdConfig, so the update branch runs.
        config.getJSONObject("APP_SETTINGS").put("app_updateAppDialogStatus", 1).put("app_versionCode", "6,7");
        File file = folder.newFile("config.json");
        Files.write(file.toPath(), config.toString().getBytes());
        // On that branch onFailed receives the store URL where onStarted would have been called.
        assertEquals(Arrays.asList("extra", "https://play.google.com/store/apps/details?id=com.FendaVik.gallery.photos.video"), fetch(file));
    }
}
