/*
 * Runs the first-run screens as real activities under Robolectric. Each test clicks views and then
 * reads the next started intent through the next helper. Setup builds a host AdActivity and
 * applies Screens.config to it. It also zeroes the static permission counters and sets the overlay
 * dialog count to 1, so no test inherits another's state. The splash test flips FirstRunPrefs
 * flags and the extraScreen1Setting value to steer which screen the splash chooses.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import app.ads.AdActivity;
import app.ads.AdManager;
import app.prompt.FirstRunPrefs;
import app.prompt.PermissionUtils;

import com.FendaVik.gallery.photos.video.CPGPV2198_2198_Browser.CPGPV2198_2198_DownloadsImageActivity;
import com.FendaVik.gallery.photos.video.CPGPV2198_2198_Browser.CPGPV2198_2198_VideoDownloaderMainActivity;
import com.FendaVik.gallery.photos.video.CPGPV2198_2198_Gallery.CPGPV2198_2198_GalleryPhotoMainActivity;
import com.FendaVik.gallery.photos.video.CPGPV2198_2198_InitialScreens.*;
import com.FendaVik.gallery.photos.video.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The first-run chain (privacy, intro, permission, skip, premium) and the start/home screens. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {
    /**
     * A new host is built for each test and serves as the Context for prefs and the preference
     * edits.
     */
    private Activity host;
    private FirstRunPrefs prefs;

    @Before
    public void config() throws Exception {
        host = Robolectric.buildActivity(AdActivity.class).setup().get();
        Screens.config(host);
        prefs = new FirstRunPrefs(host);
        // These fields are static, so they are reset here; otherwise grants made in one test would
        // carry into the next.
        PermissionUtils.storageGranted = PermissionUtils.overlayGranted = 0;
        AdManager.overlayDialogCount = 1;
    }

    /**
     * Returns null when nothing was started, the class name for an explicit intent, and the action
     * for an implicit one, so every test compares plain strings.
     */
    private static String next() {
        Intent intent = Screens.next();
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    @Test
    public void chainOrderFollowsTheSettingsAndTheFirstRunFlags() {
        // Removes the "response" entry from the package-named preferences before the splash is
        // built, so the chain runs with that value absent.
        host.getSharedPreferences(host.getPackageName(), Context.MODE_PRIVATE).edit().remove("response").commit();
        CPGPV2198_2198_Init_SplashActivity splash = Robolectric.buildActivity(CPGPV2198_2198_Init_SplashActivity.class).setup().get();
        // With setting "0" and all first-run flags still set, the splash goes to the intro and
        // leaves out the privacy screen.
        AdManager.extraScreen1Setting = "0";
        splash.navigateToNext();
        assertEquals(CPGPV2198_2198_Init_IntroActivity.class.getName(), next());
        prefs.setFirstTimeIntro(false);
        prefs.setFirstTimePermission(false);
        splash.navigateToNext(); // the skip screen waits for the privacy consent
        assertEquals(CPGPV2198_2198_Init_PremiummActivity.class.getName(), next());
        // Setting "1" puts the privacy screen first for as long as its first-run flag stays set.
        AdManager.extraScreen1Setting = "1";
        splash.navigateToNext();
        assertEquals(CPGPV2198_2198_Init_PrivacyPolicyActivity.class.getName(), next());
        prefs.setFirstTimePrivacy(false);
        splash.navigateToNext();
        assertEquals(CPGPV2198_2198_Init_SkipActivity.class.getName(), next());
        // A skip count of 1 together with a cleared premium flag takes the splash past both the
        // skip and premium screens to the start screen.
        prefs.setSkipCount(1);
        prefs.setFirstTimePremium(false);
        splash.navigateToNext();
        assertEquals(CPGPV2198_2198_Init_StartActivity.class.getName(), next());
    }

    @Test
    public void privacyAgreeNeedsTheCheckboxThenMovesToTheIntro() {
        // The screen's body text is checked to begin with its heading before any click.
        CPGPV2198_2198_Init_PrivacyPolicyActivity privacy = Robolectric.buildActivity(CPGPV2198_2198_Init_PrivacyPolicyActivity.class).setup().get();
        assertTrue(privacy.binding.tvMainContent.getText().toString().startsWith("Privacy Policy"));
        // With the box unchecked, Agree only shows a toast; next returning null proves that no
        // activity was started.
        privacy.binding.btnAgree.performClick();
        assertEquals("Please agree with terms and condition", ShadowToast.getTextOfLatestToast());
        assertNull(next());
        privacy.binding.chkTerms.setChecked(true);
        privacy.binding.btnAgree.performClick();
        assertEquals(CPGPV2198_2198_Init_IntroActivity.class.getName(), next());
        // Agreeing with the box checked also clears the privacy first-run flag.
        assertFalse(prefs.isFirstTimePrivacy());
    }

    @Test
    public void introPagesEndWithStartWhichMovesOn() {
        CPGPV2198_2198_Init_IntroActivity intro = Robolectric.buildActivity(CPGPV2198_2198_Init_IntroActivity.class).setup().get();
        // The pager holds four pages, so three Next clicks reach the last one, where the button
        // reads Start and moves on.
        assertEquals(4, intro.binding.viewPager.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            assertEquals("Next", intro.binding.nextButton.getText().toString());
            intro.binding.nextButton.performClick();
        }
        assertEquals("Start", intro.binding.nextButton.getText().toString());
        intro.binding.nextButton.performClick();
        assertEquals(CPGPV2198_2198_Init_PermissionActivity.class.getName(), next());
        assertFalse(prefs.isFirstTimeIntro());
    }

    @Test
    public void permissionDoneAppearsOnceBothRowsAreSetThenMovesOn() {
        // The privacy flag is cleared before the screen is built, matching the state after consent
        // in the chain.
        prefs.setFirstTimePrivacy(false);
        CPGPV2198_2198_Init_PermissionActivity permission = Robolectric.buildActivity(CPGPV2198_2198_Init_PermissionActivity.class).setup().get();
        assertEquals(View.GONE, permission.binding.grantPermissionDoneButton.getVisibility());
        // Storage permissions are granted on the shadow application before the storage row is
        // clicked, so that row counts as set.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permission.binding.storagePermissionLayout.performClick();
        permission.binding.overlayPermissionLayout.performClick();
        // The overlay row starts an activity for a result. Feeding RESULT_OK back through
        // receiveResult plays the return from that settings screen.
        Intent overlay = shadowOf(permission).getNextStartedActivityForResult().intent;
        shadowOf(permission).receiveResult(overlay, Activity.RESULT_OK, null);
        // Done becomes visible only after both rows are set; at setup it was GONE.
        assertEquals(View.VISIBLE, permission.binding.grantPermissionDoneButton.getVisibility());
        permission.binding.grantPermissionDoneButton.performClick();
        assertEquals(CPGPV2198_2198_Init_SkipActivity.class.getName(), next());
    }

    @Test
    public void skipShowsTheAppsRatesSharesTheIconAndMovesOn() {
        prefs.setFirstTimePrivacy(false);
        CPGPV2198_2198_Init_SkipActivity skip = Robolectric.buildActivity(CPGPV2198_2198_Init_SkipActivity.class).setup().get();
        // Lists a single app, taken from the configuration that Screens.config applied.
        assertEquals(1, skip.binding.rvAppList.getAdapter().getItemCount());
        skip.findViewById(R.id.Cpgpv2198_iv_rate).performClick();
        // Rate starts a store-details intent for the app's own package.
        assertEquals("market://details?id=com.FendaVik.gallery.photos.video", Screens.next().getDataString());
        skip.findViewById(R.id.Cpgpv2198_iv_share).performClick();
        // Share starts a chooser whose EXTRA_INTENT carries the send intent. The icon's stream URI
        // must use the app's file-provider authority.
        Intent share = Screens.next().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri icon = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.FendaVik.gallery.photos.video.provider", icon.getAuthority());
        skip.findViewById(R.id.Cpgpv2198_llSkip).performClick();
        assertEquals(CPGPV2198_2198_Init_PremiummActivity.class.getName(), next());
        // After the skip, the stored skip count reads 1.
        assertEquals(1, prefs.getSkipCount());
    }

    @Test
    public void premiumShowsPricesContinuesToStartAndBackAsksToExit() {
        CPGPV2198_2198_Init_PremiummActivity premium = Robolectric.buildActivity(CPGPV2198_2198_Init_PremiummActivity.class).setup().get();
        assertEquals("₹ 500.00", premium.binding.tvlifetimePrice.getText().toString());
        premium.binding.lytContinue.performClick();
        assertEquals(CPGPV2198_2198_Init_StartActivity.class.getName(), next());
        // Back does not finish the screen at once. It opens a bottom sheet, and only that sheet's
        // exit button finishes the activity.
        premium.onBackPressed();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialog && sheet.isShowing());
        sheet.findViewById(R.id.btn_exit).performClick();
        assertTrue(premium.isFinishing());
    }

    @Test
    public void startOpensHomeWhoseTilesOpenBrowserDownloadsAndGallery() {
        // The start screen moves on to home by itself during setup, with no click.
        Robolectric.buildActivity(CPGPV2198_2198_Init_StartActivity.class).setup();
        assertEquals(CPGPV2198_2198_Init_MainActivity.class.getName(), next());
        CPGPV2198_2198_Init_MainActivity home = Robolectric.buildActivity(CPGPV2198_2198_Init_MainActivity.class).setup().get();
        // Each home tile starts its own screen: the web search tile opens the browser, the
        // download tile opens downloads, and the gallery tile opens the gallery.
        home.findViewById(R.id.Cpgpv2198_ll_web_search).performClick();
        assertEquals(CPGPV2198_2198_VideoDownloaderMainActivity.class.getName(), next());
        home.findViewById(R.id.Cpgpv2198_ll_download).performClick();
        assertEquals(CPGPV2198_2198_DownloadsImageActivity.class.getName(), next());
        home.findViewById(R.id.Cpgpv2198_ll_gallery_btn).performClick();
        assertEquals(CPGPV2198_2198_GalleryPhotoMainActivity.class.getName(), next());
    }

    @Test
    public void homeOffersThePermissionDialogOnceWhenAllFilesAccessIsMissing() {
        // With setting "1" and the app op set to MODE_IGNORED, home finds all-files access missing
        // and opens the dialog with its overlay row visible.
        AdManager.systemOverlayDialogSetting = "1";
        android.app.AppOpsManager appOps = host.getSystemService(android.app.AppOpsManager.class);
        shadowOf(appOps).setMode(92 /* MANAGE_EXTERNAL_STORAGE */, host.getApplicationInfo().uid, host.getPackageName(), android.app.AppOpsManager.MODE_IGNORED);
        Robolectric.buildActivity(CPGPV2198_2198_Init_MainActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.Cpgpv2198_lytOverlay).getVisibility());
        dialog.dismiss();
        // A second home screen opens no new dialog: the latest dialog is still the dismissed one,
        // so the offer is made only once.
        Robolectric.buildActivity(CPGPV2198_2198_Init_MainActivity.class).setup();
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }
}
