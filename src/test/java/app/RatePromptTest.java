/*
 * Drives the home activity's back press under Robolectric and checks which rating flow follows:
 * the star sheet with its mail or store intent, the thank-you activity, or the exit bottom sheet.
 * config() applies the settings through Screens, zeroes RatePrompt's static counters and drains
 * whatever the new home started. back() presses back and returns the newest dialog. rated() stores
 * the flag that marks the user as having rated. Tests change AdManager's static string settings to
 * reach the other branches.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import app.ads.AdActivity;
import app.ads.AdManager;
import app.prompt.RatePrompt;

import com.FendaVik.gallery.photos.video.CPGPV2198_2198_InitialScreens.CPGPV2198_2198_Init_MainActivity;
import com.FendaVik.gallery.photos.video.CPGPV2198_2198_InitialScreens.CPGPV2198_2198_Init_StartActivity;
import com.FendaVik.gallery.photos.video.CPGPV2198_2198_InitialScreens.CPGPV2198_2198_Init_ThankyouActivity;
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

/** Back on home: RatePrompt's rating sheet, in-app review, thank-you screen and exit sheet, by the settings. */
@RunWith(RobolectricTestRunner.class)
public class RatePromptTest {
    /**
     * Built fresh in config() for each test; every test starts from a back press on it.
     */
    private CPGPV2198_2198_Init_MainActivity home;

    @Before
    public void config() throws Exception {
        // storeConfig and AdManager take an activity, so a throwaway AdActivity is built first;
        // doing it before the home is built lets the home see the applied settings.
        Screens.config(Robolectric.buildActivity(AdActivity.class).setup().get());
        // RatePrompt keeps these as statics, so without zeroing them a count or star choice from a
        // previous test would carry into this one.
        RatePrompt.showCount = 0;
        RatePrompt.starRating = 0;
        home = Robolectric.buildActivity(CPGPV2198_2198_Init_MainActivity.class).setup().get();
        // Drains what the home started while setting up, so later next() calls see only what the
        // back press starts.
        Screens.next();
    }

    /**
     * Returns the newest shown dialog after the back press and looper idle; if the press started
     * an activity and showed no dialog, this need not be the rating sheet.
     */
    private Dialog back() {
        home.onBackPressed();
        Screens.next();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * commit writes synchronously, so the flag is stored before the next back press reads it; the
     * preferences name is the package name followed by MyPrefRating.
     */
    private void rated() {
        home.getSharedPreferences(home.getPackageName() + "MyPrefRating", Context.MODE_PRIVATE).edit().putBoolean("rate", true).commit();
    }

    @Test
    public void rateSheetNeedsAStarAndFiveStarsOpenTheStore() {
        // starRating is 0 after config(), so pressing rate only toasts and the sheet stays open.
        Dialog sheet = back();
        sheet.findViewById(R.id.Cpgpv2198_btn_rate_yes).performClick();
        assertEquals("Please first give some star", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isShowing());
        // Choosing five stars makes the same button open the store page for this package and
        // dismiss the sheet.
        sheet.findViewById(R.id.Cpgpv2198_img_start_5).performClick();
        sheet.findViewById(R.id.Cpgpv2198_btn_rate_yes).performClick();
        // next() closes any house interstitial in between, so the store intent is what comes back.
        assertEquals("market://details?id=com.FendaVik.gallery.photos.video", Screens.next().getDataString());
        assertFalse(sheet.isShowing());
    }

    @Test
    public void fewerStarsWriteMailOrJustThankWhenFourStarCloseIsOn() {
        Dialog sheet = back();
        // Three stars gives a SENDTO mail intent whose subject carries the star count, with @ and
        // spaces percent-encoded in the mailto URI.
        sheet.findViewById(R.id.Cpgpv2198_img_start_3).performClick();
        sheet.findViewById(R.id.Cpgpv2198_btn_rate_yes).performClick();
        Intent mail = Screens.next();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support%40example.com?subject=3%20Star%20Rating", mail.getDataString());
        // From here on, starting an activity that nothing handles throws, so the same three-star
        // choice ends in the no-mail-app toast instead of an intent.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        RatePrompt.showRateDialog(home, home, CPGPV2198_2198_Init_ThankyouActivity.class);
        sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.Cpgpv2198_img_start_3).performClick();
        sheet.findViewById(R.id.Cpgpv2198_btn_rate_yes).performClick();
        assertEquals("You don't have a mail app installed", ShadowToast.getTextOfLatestToast());
        // With the four-star close setting at "1", four stars only toast thanks and start nothing,
        // which the assertNull checks.
        AdManager.ratingDialog4StarCloseSetting = "1";
        RatePrompt.showRateDialog(home, home, CPGPV2198_2198_Init_ThankyouActivity.class);
        sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.Cpgpv2198_img_start_4).performClick();
        sheet.findViewById(R.id.Cpgpv2198_btn_rate_yes).performClick();
        assertEquals("Thank you for your review", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.next());
    }

    @Test
    public void ratedUsersGetTheThankYouScreenWhoseButtonsRestartOrQuit() {
        // With the rated flag set, the back press skips the star sheet and starts the thank-you
        // activity.
        rated();
        home.onBackPressed();
        Intent thanks = Screens.next();
        assertEquals(CPGPV2198_2198_Init_ThankyouActivity.class.getName(), thanks.getComponent().getClassName());
        // The thank-you activity is built from the started intent, so it gets the extras the home
        // passed.
        CPGPV2198_2198_Init_ThankyouActivity screen = Robolectric.buildActivity(CPGPV2198_2198_Init_ThankyouActivity.class, thanks).setup().get();
        // aginBtn goes back to the start activity; aginBtn1 finishes the screen.
        screen.binding.aginBtn.performClick();
        assertEquals(CPGPV2198_2198_Init_StartActivity.class.getName(), Screens.next().getComponent().getClassName());
        screen.binding.aginBtn1.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutTheThankYouScreenTheExitSheetAsks() {
        rated();
        // Thank-you setting "0" sends a rated user to the exit bottom sheet instead.
        AdManager.thankYouScreenSetting = "0";
        Dialog sheet = back();
        assertTrue(sheet instanceof BottomSheetDialog && sheet.isShowing());
        // Choosing no dismisses the sheet and leaves the home running.
        sheet.findViewById(R.id.no).performClick();
        assertFalse(sheet.isShowing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void inAppReviewOutsideTheStoreGoesOnToTheThankYouScreen() {
        // Setting "3" selects in-app review; run outside a store install, the back press still
        // ends on the thank-you activity.
        AdManager.ratingDialogSetting = "3";
        home.onBackPressed();
        assertEquals(CPGPV2198_2198_Init_ThankyouActivity.class.getName(), Screens.next().getComponent().getClassName());
    }
}
