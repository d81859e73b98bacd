/*
 * Robolectric tests that drive the PIN keypad through the settings screen and check both the
 * create-and-confirm flow and the unlock flow. They also cover the forgot-password path, which
 * compares the typed answer with the stored one. Helpers tap digit keys by id and read started
 * activities by class name.
 */
package com.FendaVik.gallery.photos.video.CPGPV2198_2198_GalleryLock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.FendaVik.gallery.photos.video.CPGPV2198_2198_GalleryLock.CPGPV2198_2198_GallerySecure.CPGPV2198_2198_SecureVaultActivity;
import com.FendaVik.gallery.photos.video.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import prefs.PreferenceStore;

/** Set a PIN from the settings, unlock with it, reset it through the security question. */
@RunWith(RobolectricTestRunner.class)
public class PinLockTest {
    /**
     * Index equals digit, so the key for '7' is KEYS[7].
     */
    static final int[] KEYS = {R.id.Cpgpv2198_btn_0, R.id.Cpgpv2198_btn_1, R.id.Cpgpv2198_btn_2, R.id.Cpgpv2198_btn_3, R.id.Cpgpv2198_btn_4,
            R.id.Cpgpv2198_btn_5, R.id.Cpgpv2198_btn_6, R.id.Cpgpv2198_btn_7, R.id.Cpgpv2198_btn_8, R.id.Cpgpv2198_btn_9};

    /**
     * Maps each character to its key with c - '0', so only digits are valid. Advancing 300 ms lets
     * delayed handling after the last digit finish before the test checks state.
     */
    static void type(Activity a, String pin) {
        for (char c : pin.toCharArray()) a.findViewById(KEYS[c - '0']).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
    }

    /**
     * Pops the next recorded start and returns its class name, or null when nothing was started.
     */
    static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void setPinFromSettingsAndUnlock() {
        CPGPV2198_2198_SettingAppActivity settings = Robolectric.buildActivity(CPGPV2198_2198_SettingAppActivity.class).setup().get();
        settings.findViewById(R.id.Cpgpv2198_setting_vault).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent toPin = shadowOf(settings).getNextStartedActivity();
        // Built from the intent the vault row sent, so the PIN screen gets the "newpassword" type.
        CPGPV2198_2198_PinLockActivity pin = Robolectric.buildActivity(CPGPV2198_2198_PinLockActivity.class, toPin).setup().get();
        // A PIN, then a confirmation that differs in the last two digits. The empty result shows
        // that a mismatch stores nothing.
        type(pin, "1234");
        type(pin, "1243");
        assertEquals("", PreferenceStore.getString(pin, "passwordpin"));
        // A matching entry stores the PIN.
        type(pin, "1234");
        assertEquals("1234", PreferenceStore.getString(pin, "passwordpin"));
        // The latest start comes first: the vault, then the question it was started after.
        assertEquals(CPGPV2198_2198_SecureVaultActivity.class.getName(), next(pin));
        assertEquals(CPGPV2198_2198_SecurityQuestion.class.getName(), next(pin));

        // Started with no intent; it checks typed digits against the stored "1234".
        CPGPV2198_2198_PinInstructionActivity unlock = Robolectric.buildActivity(CPGPV2198_2198_PinInstructionActivity.class).setup().get();
        // A wrong PIN starts nothing and only shows a toast.
        type(unlock, "0000");
        assertNull(next(unlock));
        assertEquals("Enter correct password", ShadowToast.getTextOfLatestToast());
        type(unlock, "1234");
        assertEquals(CPGPV2198_2198_SecureVaultActivity.class.getName(), next(unlock));
    }

    @Test
    public void forgotPasswordAsksTheQuestion() {
        // The settings activity is used here only as a context to seed the stores.
        Activity app = Robolectric.buildActivity(CPGPV2198_2198_SettingAppActivity.class).setup().get();
        // Seeds the question the same way the security question screen writes it.
        app.getSharedPreferences("MySharedPref", 0).edit().putString("security", "First pet?").apply();
        PreferenceStore.putString(app, "securityanswer", "Rex");
        CPGPV2198_2198_ForgotPassword forgot = Robolectric.buildActivity(CPGPV2198_2198_ForgotPassword.class).setup().get();
        // The forgot screen fills its question field from the stored question when it is created.
        assertEquals("First pet?", ((EditText) forgot.findViewById(R.id.Cpgpv2198_edt_question)).getText().toString());
        EditText answer = forgot.findViewById(R.id.Cpgpv2198_edt_answer);
        // A wrong answer starts nothing and shows a toast.
        answer.setText("Tom");
        forgot.findViewById(R.id.Cpgpv2198_btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(next(forgot));
        assertEquals("Enter correct answer", ShadowToast.getTextOfLatestToast());
        // The stored answer is "Rex", so accepting "rex" shows the answer comparison ignores case.
        answer.setText("rex");
        forgot.findViewById(R.id.Cpgpv2198_btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent reset = shadowOf(forgot).getNextStartedActivity();
        assertEquals(CPGPV2198_2198_PinLockActivity.class.getName(), reset.getComponent().getClassName());
        assertEquals("forgotpassword", reset.getStringExtra("type"));
    }
}
