/*
 * Covers the screens that show the app's own ad content, each after Screens.config has applied an
 * ad configuration to a host AdActivity. Tests that need other values edit a copy from
 * Screens.json and pass it back to Screens.config. Two tests run a local ConfigServer from the
 * JSON file while they check, and stop it in finally. Those tests use Screens.await to wait until
 * views appear in a banner container. Ad screens are built from the very intent the app started,
 * so they receive whatever it carried.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdActivity;
import app.ads.AdCallback;
import app.ads.AdManager;
import app.ads.ViewIds;

import com.FendaVik.gallery.photos.video.CPGPV2198_2198_Gallery.CPGPV2198_2198_Video.CPGPV2198_2198_GalleryFolderMainActivity;
import com.FendaVik.gallery.photos.video.CPGPV2198_2198_InitialScreens.CPGPV2198_2198_Init_MainActivity;
import com.FendaVik.gallery.photos.video.CPGPV2198_2198_InitialScreens.CPGPV2198_2198_Init_MoreAppsActivity;
import com.FendaVik.gallery.photos.video.R;
import com.personal.adsdk.CustomAppOpenAds_Activity;
import com.personal.adsdk.CustomIntAds_Activity;
import com.personal.adsdk.Sdk_Gift_Data_Activity;

import configserver.ConfigServer;

import java.io.File;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The ad screens the app shows itself: more apps, the exit gift grid and the custom interstitial. */
@RunWith(RobolectricTestRunner.class)
public class HouseAdsTest {
    private Activity host;

    @Before
    public void config() throws Exception {
        host = Robolectric.buildActivity(AdActivity.class).setup().get();
        Screens.config(host);
    }

    /**
     * A RecyclerView creates no child rows until it is measured and laid out. Laying it out at
     * 1080x1920 makes getChildAt(0) return the first row.
     */
    private static View firstRow(RecyclerView grid) {
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        return grid.getChildAt(0);
    }

    @Test
    public void moreAppsConfirmsThenOpensTheStoreAndClosesTheDialog() {
        CPGPV2198_2198_Init_MoreAppsActivity screen = Robolectric.buildActivity(CPGPV2198_2198_Init_MoreAppsActivity.class).setup().get();
        // The first row shows the configured app's name, "House App".
        View row = firstRow(screen.binding.rvAppList);
        assertEquals("House App", ((TextView) row.findViewById(R.id.Cpgpv2198_txt_explore_app_name)).getText().toString());
        // Download opens a confirm dialog first. Its install button starts the store page and then
        // dismisses the dialog.
        row.findViewById(R.id.Cpgpv2198_download).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.Cpgpv2198_tvInstall).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.houseapp", Screens.next().getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void moreAppsWithoutAListShowsTheNoDataView() {
        // An empty MORE_APP_SPLASH string in the ad_pref preferences leaves nothing to list, so
        // the no-data view shows and the grid is GONE.
        host.getSharedPreferences("ad_pref", Context.MODE_PRIVATE).edit().putString("MORE_APP_SPLASH", "").commit();
        CPGPV2198_2198_Init_MoreAppsActivity screen = Robolectric.buildActivity(CPGPV2198_2198_Init_MoreAppsActivity.class).setup().get();
        assertEquals(View.VISIBLE, screen.binding.noData.getVisibility());
        assertEquals(View.GONE, screen.binding.rvAppList.getVisibility());
    }

    @Test
    public void giftGridLoadsTheExitListWhenConnectivityChanges() throws Exception {
        // A store item whose name carries its own store URI ("label,uri").
        JSONObject config = Screens.json();
        // The edited configuration is applied before the gift screen is built, so its list is read
        // from that configuration.
        config.getJSONArray("MORE_APP_EXIT").getJSONObject(0).put("app_name", "Other App,market://details?id=com.example.otherapp");
        Screens.config(host, config);
        Sdk_Gift_Data_Activity gift = Robolectric.buildActivity(Sdk_Gift_Data_Activity.class).setup().get();
        // Nothing is loaded at setup; appList stays null until a connectivity broadcast arrives.
        assertNull(gift.appList);
        // Sending CONNECTIVITY_ACTION and idling the main looper delivers the broadcast, and the
        // exit list loads.
        gift.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        View row = firstRow(gift.appListView);
        // The row shows only the label before the comma, not the URI after it.
        assertEquals("Other App", ((TextView) row.findViewById(R.id.txt_explore_app_name)).getText().toString());
        // Without a store app, installing from the row's dialog or its button's dialog says so.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // After checkActivities(true), Robolectric fails any start that no installed activity
        // resolves, so both install paths end in the toast. Toasts are reset each round so the
        // check reads this click's toast and not the previous one.
        for (int id : new int[] {R.id.rl_explore_app_single_main, R.id.download}) {
            ShadowToast.reset();
            row.findViewById(id).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tvInstall).performClick();
            assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * Admob comes first in the banner sequence, with its ad status on but an empty Banner1 id. The
     * banner is expected to pass on to MyCustomAds, whose primary text shows "House App".
     */
    @Test
    public void anAdmobBannerWithoutAnIdGivesWayToTheNextPlatform() throws Exception {
        JSONObject config = Screens.json("app_adPlatformSequenceBanner", "Admob,MyCustomAds");
        config.getJSONObject("PLACEMENT").getJSONObject("Admob").put("ad_showAdStatus", 1).put("Banner1", "");
        Screens.config(host, config);
        ConfigServer server = ConfigServer.start(new File("stubs/config/config.json"), 30_000);
        try {
            ViewGroup banner = Robolectric.buildActivity(CPGPV2198_2198_GalleryFolderMainActivity.class).setup().get().findViewById(R.id.Cpgpv2198_native_containerbanner);
            // Waits until the primary view exists, then reads its text; stopping the server in
            // finally keeps a failed check from leaving it running.
            Screens.await(() -> banner.findViewById(ViewIds.primary) != null);
            assertEquals("House App", ((TextView) banner.findViewById(ViewIds.primary)).getText().toString());
        } finally {
            server.stop();
        }
    }

    /**
     * A one-element array lets the anonymous callback set a flag that the test reads afterwards.
     */
    @Test
    public void customInterstitialOpensTheAppLinkAndCloseRunsTheCallersCallback() {
        boolean[] done = {false};
        AdManager.getInstance(host).showInterstitial(R.mipmap.ad_ic_launcher, host, new AdCallback() {
            @Override
            public void onComplete() {
                done[0] = true;
            }
        });
        // Idling the main looper lets showInterstitial start CustomIntAds_Activity before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CustomIntAds_Activity.class.getName(), intent.getComponent().getClassName());
        CustomIntAds_Activity ad = Robolectric.buildActivity(CustomIntAds_Activity.class, intent).setup().get();
        // The first click starts the store intent for the house app. After checkActivities(true),
        // the same click can no longer start it and shows the toast instead.
        ad.findViewById(ViewIds.native_ad_call_to_action).performClick();
        assertEquals("market://details?id=com.example.houseapp", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ad.findViewById(ViewIds.native_ad_call_to_action).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
        // Close runs the caller's onComplete and finishes the ad activity.
        ad.findViewById(ViewIds.adPersonalCloseBtn).performClick();
        assertTrue(done[0]);
        assertTrue(ad.isFinishing());
    }

    @Test
    public void customAppOpenShowsTheHouseAppCloseRunsTheCallbackAndHomeGetsACustomBanner() throws Exception {
        // App-open ads are turned on by setting app_AppOpenAdStatus to 1 before the request; the
        // started intent is then read with no looper idle.
        Screens.config(host, "app_AppOpenAdStatus", 1);
        boolean[] done = {false};
        // As the splash's showInterstitialAd asks for it.
        AdManager.getInstance(host).showAppOpenAd(host, new AdCallback() {
            @Override
            public void onComplete() {
                done[0] = true;
            }
        });
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CustomAppOpenAds_Activity.class.getName(), intent.getComponent().getClassName());
        CustomAppOpenAds_Activity ad = Robolectric.buildActivity(CustomAppOpenAds_Activity.class, intent).setup().get();
        // The app-open screen's title shows the house app's name.
        assertEquals("House App", ((TextView) ad.findViewById(ViewIds.native_ad_title)).getText().toString());
        ad.findViewById(ViewIds.ImgClose).performClick();
        assertTrue(done[0] && ad.isFinishing());
        // After the app-open ad closes, the home screen's banner fills with a custom banner. The
        // test waits until its icon has a drawable, then checks the primary text.
        ConfigServer server = ConfigServer.start(new File("stubs/config/config.json"), 30_000);
        try {
            ViewGroup banner = Robolectric.buildActivity(CPGPV2198_2198_Init_MainActivity.class).setup().get().findViewById(R.id.Cpgpv2198_native_containerbanner);
            Screens.await(() -> ((ImageView) banner.findViewById(ViewIds.icon)).getDrawable() != null);
            assertEquals("House App", ((TextView) banner.findViewById(ViewIds.primary)).getText().toString());
        } finally {
            server.stop();
        }
    }
}
