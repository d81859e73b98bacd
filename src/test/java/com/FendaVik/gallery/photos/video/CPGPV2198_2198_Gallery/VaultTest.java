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

import com.FendaVik.gallery.photos.video.CPGPV2198_2198_Gallery.CPGPV2198_2198_Video.CPGPV2198_2198_GalleryFolderMainActivity;
import com.FendaVik.gallery.photos.video.CPGPV2198_2198_GalleryLock.CPGPV2198_2198_GallerySecure.CPGPV2198_2198_FolderSecureActivity;
import com.FendaVik.gallery.photos.video.CPGPV2198_2198_GalleryLock.CPGPV2198_2198_GallerySecure.CPGPV2198_2198_SecureVaultActivity;
import com.FendaVik.gallery.photos.video.CPGPV2198_2198_GalleryLock.CPGPV2198_2198_GallerySecure.CPGPV2198_2198_VideoSecureActivity;
import com.FendaVik.gallery.photos.video.CPGPV2198_2198_GalleryLock.CPGPV2198_2198_PinInstructionActivity;
import com.FendaVik.gallery.photos.video.CPGPV2198_2198_GalleryLock.CPGPV2198_2198_SettingAppActivity;
import com.FendaVik.gallery.photos.video.R;

import app.gallery.MediaItem;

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
        // The vault's folder begins with a dot: the photo screen and the albums tab no longer show the photo.
        CPGPV2198_2198_GalleryPhotoMainActivity after = Robolectric.buildActivity(CPGPV2198_2198_GalleryPhotoMainActivity.class).setup().get();
        settle(() -> after.photoAdapter != null || after.noDataLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, after.noDataLayout.getVisibility());
        assertTrue(Robolectric.buildActivity(CPGPV2198_2198_GalleryFolderMainActivity.class).setup().get().albums.isEmpty());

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

    /** Five videos in the vault: the grid has an ad row after the third, so grid and list positions differ. */
    @Test
    public void videoTabSelectsThePressedVideosAndMovesThemBack() throws Exception {
        CPGPV2198_2198_SecureVaultActivity photos = Robolectric.buildActivity(CPGPV2198_2198_SecureVaultActivity.class).setup().get();
        File dir = photos.getExternalFilesDir(VaultFileUtils.VIDEO_FOLDER);
        for (String n : new String[]{"a", "b", "c", "d", "e"}) new java.io.FileOutputStream(new File(dir, n + ".mp4")).close();
        photos.findViewById(R.id.Cpgpv2198_ll_video).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<CPGPV2198_2198_VideoSecureActivity> vc = Robolectric.buildActivity(CPGPV2198_2198_VideoSecureActivity.class, next(photos)).setup();
        CPGPV2198_2198_VideoSecureActivity videos = vc.get();
        MediaItem pressed = CPGPV2198_2198_VideoSecureActivity.gridItems.get(4), tapped = CPGPV2198_2198_VideoSecureActivity.gridItems.get(0);
        cell(videos, videos.recyclerView, 4).performLongClick();
        cell(videos, videos.recyclerView, 0).performClick();
        assertTrue(pressed.isSelected() && tapped.isSelected());
        assertEquals("2 Selected", videos.selectText.getText().toString());
        videos.menuImage.performClick();
        menu(R.id.Cpgpv2198_menu_move_gallery);
        yes();
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        settle(() -> CPGPV2198_2198_VideoSecureActivity.videoItems.size() == 3);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        java.util.List<String> back = java.util.Arrays.asList(pictures.list());
        assertEquals(2, back.size());
        assertTrue(back.contains(new File(pressed.getPath()).getName()) && back.contains(new File(tapped.getPath()).getName()));
        assertEquals(3, dir.list().length);

        // Nothing moves albums into the vault yet: the albums tab opens empty.
        videos.findViewById(R.id.Cpgpv2198_ll_folder).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CPGPV2198_2198_FolderSecureActivity albums = Robolectric.buildActivity(CPGPV2198_2198_FolderSecureActivity.class, next(videos)).setup().get();
        assertEquals(View.VISIBLE, albums.noDataLayout.getVisibility());
    }
}
