package com.FendaVik.gallery.photos.video.CPGPV2198_2198_Gallery;

import static com.FendaVik.gallery.photos.video.CPGPV2198_2198_Gallery.GalleryPhotoTest.cell;
import static com.FendaVik.gallery.photos.video.CPGPV2198_2198_Gallery.GalleryPhotoTest.menu;
import static com.FendaVik.gallery.photos.video.CPGPV2198_2198_Gallery.GalleryPhotoTest.next;
import static com.FendaVik.gallery.photos.video.CPGPV2198_2198_Gallery.GalleryPhotoTest.photo;
import static com.FendaVik.gallery.photos.video.CPGPV2198_2198_Gallery.GalleryPhotoTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.FendaVik.gallery.photos.video.CPGPV2198_2198_GalleryLock.CPGPV2198_2198_GallerySecure.CPGPV2198_2198_SecureVaultActivity;
import com.FendaVik.gallery.photos.video.CPGPV2198_2198_GalleryLock.CPGPV2198_2198_PinInstructionActivity;
import com.FendaVik.gallery.photos.video.CPGPV2198_2198_GalleryLock.CPGPV2198_2198_SettingAppActivity;
import com.FendaVik.gallery.photos.video.R;

import gallery.VaultFileUtils;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

import prefs.PreferenceStore;

/** A photo moved to the vault from the photo screen is listed there after unlocking, and moves back. */
@RunWith(RobolectricTestRunner.class)
public class VaultTest {

    @Before
    public void setUp() {
        new GalleryPhotoTest().setUp();
    }

    static void yes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void photoMovedToTheVaultIsListedAndMovesBack() throws Exception {
        File b = photo("DCIM/Camera", "b.jpg", GalleryPhotoTest.MAR);
        CPGPV2198_2198_GalleryPhotoMainActivity a = Robolectric.buildActivity(CPGPV2198_2198_GalleryPhotoMainActivity.class).setup().get();
        settle(() -> a.photoAdapter != null);
        cell(a, 1).performLongClick();
        a.moreButton.performClick();
        menu(R.id.Cpgpv2198_menu_hide);
        yes();
        File vaulted = new File(a.getExternalFilesDir(VaultFileUtils.IMAGE_FOLDER), "b.jpg");
        settle(() -> vaulted.exists() && a.moveFinished);

        PreferenceStore.putString(a, "passwordpin", "1234");
        a.menuButton.performClick();
        menu(R.id.Cpgpv2198_menu_setting);
        CPGPV2198_2198_SettingAppActivity settings = Robolectric.buildActivity(CPGPV2198_2198_SettingAppActivity.class, next(a)).setup().get();
        settings.findViewById(R.id.Cpgpv2198_setting_vault).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CPGPV2198_2198_PinInstructionActivity unlock = Robolectric.buildActivity(CPGPV2198_2198_PinInstructionActivity.class, next(settings)).setup().get();
        for (int key : new int[]{R.id.Cpgpv2198_btn_1, R.id.Cpgpv2198_btn_2, R.id.Cpgpv2198_btn_3, R.id.Cpgpv2198_btn_4}) unlock.findViewById(key).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        ActivityController<CPGPV2198_2198_SecureVaultActivity> vc = Robolectric.buildActivity(CPGPV2198_2198_SecureVaultActivity.class, next(unlock)).setup();
        CPGPV2198_2198_SecureVaultActivity vault = vc.get();
        assertEquals(1, CPGPV2198_2198_SecureVaultActivity.gridItems.size());
        assertEquals(vaulted.getPath(), CPGPV2198_2198_SecureVaultActivity.gridItems.get(0).getPath());
        cell(vault, vault.recyclerView, 0).performLongClick();
        vault.moreMenuIcon.performClick();
        menu(R.id.Cpgpv2198_menu_move_gallery);
        yes();
        // The system's consent screen for the vault copy: the first request the task makes (a second one follows).
        ShadowActivity shadow = shadowOf(vault);
        for (int i = 0; i < 200 && shadow.getLastIntentSenderRequest() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        int request = shadow.getLastIntentSenderRequest().requestCode;
        File back = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "b.jpg");
        settle(() -> back.exists());
        vc.pause().stop();
        assertTrue(vaulted.delete());
        vault.getActivityResultRegistry().dispatchResult(request, Activity.RESULT_OK, null);
        vc.restart().resume();
        settle(() -> CPGPV2198_2198_SecureVaultActivity.gridItems.isEmpty());
        assertTrue(back.exists());
        assertFalse(b.exists());
        assertEquals(View.VISIBLE, vault.noDataLayout.getVisibility());
    }
}
