/*
 * Robolectric tests of the lock settings screen and the security question screen. They check that
 * the settings screen picks its target from whether a PIN is stored in PreferenceStore under
 * "passwordpin". They also check that the question is written to "MySharedPref", while the answer
 * and a set flag go through PreferenceStore.
 */
package com.FendaVik.gallery.photos.video.CPGPV2198_2198_GalleryLock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.FendaVik.gallery.photos.video.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import prefs.PreferenceStore;

/** Lock settings: the vault row asks for a new PIN until one is set, then for the PIN; the security question is stored where the reset reads it. */
@RunWith(RobolectricTestRunner.class)
public class GalleryLockTest {

    /**
     * Clicks the view, then drains the main looper so any posted work runs. It then pops the next
     * recorded start from the shadow, so each call sees a different start, or null if none is
     * left.
     */
    static Intent click(CPGPV2198_2198_SettingAppActivity settings, int id) {
        settings.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void vaultAsksForNewPinThenForThePin() {
        CPGPV2198_2198_SettingAppActivity settings = Robolectric.buildActivity(CPGPV2198_2198_SettingAppActivity.class).setup().get();
        // No PIN is stored yet, so the vault row starts the PIN screen and asks it to create a new
        // password.
        Intent next = click(settings, R.id.Cpgpv2198_setting_vault);
        assertEquals(CPGPV2198_2198_PinLockActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("newpassword", next.getStringExtra("type"));

        // Storing a PIN straight into the preference store is enough to switch the vault row to
        // the PIN entry screen.
        PreferenceStore.putString(settings, "passwordpin", "1234");
        assertEquals(CPGPV2198_2198_PinInstructionActivity.class.getName(), click(settings, R.id.Cpgpv2198_setting_vault).getComponent().getClassName());
        // With a PIN set, the change-password row reuses the PIN screen with a different "type"
        // extra.
        assertEquals("changepassword", click(settings, R.id.Cpgpv2198_setting_change_password).getStringExtra("type"));
    }

    @Test
    public void securityQuestionIsStoredForTheReset() {
        CPGPV2198_2198_SecurityQuestion question = Robolectric.buildActivity(CPGPV2198_2198_SecurityQuestion.class).setup().get();
        // Submitting with both fields empty must leave the screen open.
        question.findViewById(R.id.Cpgpv2198_btn_submit).performClick();
        assertEquals(false, question.isFinishing());
        ((EditText) question.findViewById(R.id.Cpgpv2198_edt_question)).setText("First pet?");
        ((EditText) question.findViewById(R.id.Cpgpv2198_edt_answer)).setText("Rex");
        question.findViewById(R.id.Cpgpv2198_btn_submit).performClick();
        assertEquals(true, question.isFinishing());
        // The question goes to the "MySharedPref" file under "security", which is where the
        // forgot-password screen reads it. The answer and the set flag go through PreferenceStore
        // instead.
        assertEquals("First pet?", question.getSharedPreferences("MySharedPref", 0).getString("security", ""));
        assertEquals("Rex", PreferenceStore.getString(question, "securityanswer"));
        assertEquals(true, PreferenceStore.getBoolean(question, "issecurityquestionset"));
    }
}
