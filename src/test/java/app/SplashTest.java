/*
 * Runs the splash activity against a ConfigServer that serves a JSON config written to a temporary
 * folder, and checks where the splash routes. start() writes the config, starts the server, clears
 * AdManager's static instance and builds the splash. The reply comes on another thread, so each
 * test waits with Screens.await for a started activity, a dialog or a toast before asserting.
 * stop() shuts the server and puts the static requireInternet flag back.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import app.ads.AdActivity;
import app.ads.AdManager;

import com.FendaVik.gallery.photos.video.CPGPV2198_2198_InitialScreens.CPGPV2198_2198_Init_PrivacyPolicyActivity;
import com.FendaVik.gallery.photos.video.CPGPV2198_2198_InitialScreens.CPGPV2198_2198_Init_SplashActivity;
import com.FendaVik.gallery.photos.video.R;

import configserver.ConfigServer;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The app's start: the splash fetches the config from the stand-in server and routes. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * A new folder per test, so newFile can use the same name each time without clashing.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ConfigServer server;

    @After
    public void stop() {
        server.stop();
        // requireInternet is static; resetting it keeps the no-network test from changing later
        // tests.
        AdActivity.requireInternet = false;
    }

    private CPGPV2198_2198_Init_SplashActivity start(JSONObject config) throws Exception {
        File file = folder.newFile("config.json");
        Files.write(file.toPath(), config.toString().getBytes());
        server = ConfigServer.start(file, 60_000);
        // Cleared so the splash does not pick up an AdManager left by an earlier test.
        AdManager.instance = null;
        return Robolectric.buildActivity(CPGPV2198_2198_Init_SplashActivity.class).setup().get();
    }

    @Test
    public void firstRunGoesFromTheSplashToThePrivacyScreen() throws Exception {
        // Screens.json() with no overrides is the config file unchanged; on a first run the splash
        // moves to the privacy activity and finishes itself.
        CPGPV2198_2198_Init_SplashActivity splash = start(Screens.json());
        Screens.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(CPGPV2198_2198_Init_PrivacyPolicyActivity.class.getName(), Screens.next().getComponent().getClassName());
        assertEquals(true, splash.isFinishing());
    }

    @Test
    public void anUpdateForThisVersionShowsTheFixedUpdateDialogThatOpensTheStore() throws Exception {
        // Update status 1 with app_versionCode "1" marks this version for an update, which brings
        // up the update dialog instead of routing on.
        CPGPV2198_2198_Init_SplashActivity splash = start(Screens.json("app_updateAppDialogStatus", 1, "app_versionCode", "1"));
        Screens.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog cannot be cancelled, so its update button is the only way out.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.update).performClick();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.FendaVik.gallery.photos.video", store.getDataString());
    }

    @Test
    public void withoutANetworkRequireInternetToastsAndStaysOnTheSplash() throws Exception {
        AdActivity.requireInternet = true;
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline; with requireInternet on, the splash
        // only toasts, starts nothing and does not finish.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        CPGPV2198_2198_Init_SplashActivity splash = start(Screens.json());
        Screens.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Please enable internet connection to further proceed!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }
}
