/*
 * Robolectric tests for moving files into and out of the app's private vault folders, reusing
 * GalleryPhotoTest's setup and grid helpers. One test follows a photo from the photo screen into
 * the vault, through the PIN lock and back to the public Pictures folder. The others write vault
 * files directly with vaultFiles() and open the photo, video and album vault screens. A move back
 * runs as: confirm, copy into Pictures off the main thread, then one delete request through an
 * IntentSender. moveBack() waits for that request, named() counts the files it names and consent()
 * answers it.
 */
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
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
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
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

import prefs.PreferenceStore;

/** A photo moved to the vault from the photo screen is listed there after unlocking, and moves back. */
@RunWith(RobolectricTestRunner.class)
public class VaultTest {

    @Before
    public void setUp() {
        // Same reset as the photo tests: a fresh FileProvider cache, the media provider and
        // cleared static album and select state.
        new GalleryPhotoTest().setUp();
    }

    /**
     * Confirms the latest dialog, the prompt each move shows before it starts.
     */
    static void yes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void photoMovedToTheVaultIsListedAndMovesBack() throws Exception {
        File b = photo("DCIM/Camera", "b.jpg", GalleryPhotoTest.MAR);
        CPGPV2198_2198_GalleryPhotoMainActivity a = Robolectric.buildActivity(CPGPV2198_2198_GalleryPhotoMainActivity.class).setup().get();
        settle(() -> a.photoAdapter != null);
        // Position 1 is the only photo, after its month header.
        cell(a, 1).performLongClick();
        a.moreButton.performClick();
        menu(R.id.Cpgpv2198_menu_hide);
        yes();
        File vaulted = new File(a.getExternalFilesDir(VaultFileUtils.IMAGE_FOLDER), "b.jpg");
        settle(() -> vaulted.exists() && a.moveFinished);
        // The vault's folder begins with a dot: the photo screen and the albums tab no longer show the photo.
        CPGPV2198_2198_GalleryPhotoMainActivity after = Robolectric.buildActivity(CPGPV2198_2198_GalleryPhotoMainActivity.class).setup().get();
        settle(() -> after.photoAdapter != null || after.noDataLayout.getVisibility() == View.VISIBLE);
        // With the only photo gone from DCIM, the photo screen ends on its no-data view.
        assertEquals(View.VISIBLE, after.noDataLayout.getVisibility());
        // The albums tab lists no album at all.
        assertTrue(Robolectric.buildActivity(CPGPV2198_2198_GalleryFolderMainActivity.class).setup().get().albums.isEmpty());

        // Stores the PIN the lock screen checks; the four key taps below enter 1, 2, 3, 4.
        PreferenceStore.putString(a, "passwordpin", "1234");
        a.menuButton.performClick();
        menu(R.id.Cpgpv2198_menu_setting);
        CPGPV2198_2198_SettingAppActivity settings = Robolectric.buildActivity(CPGPV2198_2198_SettingAppActivity.class, next(a)).setup().get();
        settings.findViewById(R.id.Cpgpv2198_setting_vault).performClick();
        // Runs the main-looper work the tap posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        CPGPV2198_2198_PinInstructionActivity unlock = Robolectric.buildActivity(CPGPV2198_2198_PinInstructionActivity.class, next(settings)).setup().get();
        for (int key : new int[]{R.id.Cpgpv2198_btn_1, R.id.Cpgpv2198_btn_2, R.id.Cpgpv2198_btn_3, R.id.Cpgpv2198_btn_4}) unlock.findViewById(key).performClick();
        // Moves the main-looper clock 300 ms ahead, so work the lock screen schedules with a delay
        // after the fourth digit runs before next() reads the vault intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        ActivityController<CPGPV2198_2198_SecureVaultActivity> vc = Robolectric.buildActivity(CPGPV2198_2198_SecureVaultActivity.class, next(unlock)).setup();
        CPGPV2198_2198_SecureVaultActivity vault = vc.get();
        assertEquals(1, CPGPV2198_2198_SecureVaultActivity.gridItems.size());
        // The vault lists exactly the file moved in, by its vault path.
        assertEquals(vaulted.getPath(), CPGPV2198_2198_SecureVaultActivity.gridItems.get(0).getPath());
        // A single vaulted item leaves no ad row, so grid position 0 is that photo.
        cell(vault, vault.recyclerView, 0).performLongClick();
        vault.moreMenuIcon.performClick();
        menu(R.id.Cpgpv2198_menu_move_gallery);
        yes();
        // The system's consent screen for the vault copy: the one request the task makes once the copy is done.
        ShadowActivity shadow = shadowOf(vault);
        // Polls at most 200 times, 10 ms apart, running one main-looper task per pass, until the
        // vault asks for delete consent after its copy.
        for (int i = 0; i < 200 && shadow.getLastIntentSenderRequest() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        int request = shadow.getLastIntentSenderRequest().requestCode;
        // The file comes back into the public Pictures folder, not into DCIM/Camera where it
        // started.
        File back = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "b.jpg");
        settle(() -> back.exists());
        // As in the photo-screen delete test: stop the vault, delete the vault file as the consent
        // screen would, report OK, and restart so the held result is delivered.
        vc.pause().stop();
        assertTrue(vaulted.delete());
        vault.getActivityResultRegistry().dispatchResult(request, Activity.RESULT_OK, null);
        vc.restart().resume();
        settle(() -> CPGPV2198_2198_SecureVaultActivity.gridItems.isEmpty());
        assertTrue(back.exists());
        // The original in DCIM/Camera stays gone; only the Pictures copy remains.
        assertFalse(b.exists());
        assertEquals(View.VISIBLE, vault.noDataLayout.getVisibility());
    }

    /** Five videos in the vault: the grid has an ad row after the third, so grid and list positions differ. */
    @Test
    public void videoTabSelectsThePressedVideosAndMovesThemBack() throws Exception {
        CPGPV2198_2198_SecureVaultActivity photos = Robolectric.buildActivity(CPGPV2198_2198_SecureVaultActivity.class).setup().get();
        File dir = photos.getExternalFilesDir(VaultFileUtils.VIDEO_FOLDER);
        // The videos are written before the tab is opened, so the video screen lists all five when
        // it is created.
        for (String n : new String[]{"a", "b", "c", "d", "e"}) new java.io.FileOutputStream(new File(dir, n + ".mp4")).close();
        photos.findViewById(R.id.Cpgpv2198_ll_video).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<CPGPV2198_2198_VideoSecureActivity> vc = Robolectric.buildActivity(CPGPV2198_2198_VideoSecureActivity.class, next(photos)).setup();
        CPGPV2198_2198_VideoSecureActivity videos = vc.get();
        // Items are read from the grid before the presses. With the ad row at 3, grid position 4
        // holds the fourth video, so a press handled by list position would tick a different item.
        MediaItem pressed = CPGPV2198_2198_VideoSecureActivity.gridItems.get(4), tapped = CPGPV2198_2198_VideoSecureActivity.gridItems.get(0);
        cell(videos, videos.recyclerView, 4).performLongClick();
        cell(videos, videos.recyclerView, 0).performClick();
        assertTrue(pressed.isSelected() && tapped.isSelected());
        assertEquals("2 Selected", videos.selectText.getText().toString());
        videos.menuImage.performClick();
        menu(R.id.Cpgpv2198_menu_move_gallery);
        yes();
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // videoItems has no ad entry; dropping from 5 to 3 shows both moved videos left the list.
        settle(() -> CPGPV2198_2198_VideoSecureActivity.videoItems.size() == 3);
        // Gives the worker time to finish its copies before Pictures is listed.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        java.util.List<String> back = java.util.Arrays.asList(pictures.list());
        assertEquals(2, back.size());
        assertTrue(back.contains(new File(pressed.getPath()).getName()) && back.contains(new File(tapped.getPath()).getName()));
        // Three of the five files remain in the vault folder.
        assertEquals(3, dir.list().length);

        // Nothing moves albums into the vault yet: the albums tab opens empty.
        videos.findViewById(R.id.Cpgpv2198_ll_folder).performClick();
        // Runs the tab click's posted work before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        CPGPV2198_2198_FolderSecureActivity albums = Robolectric.buildActivity(CPGPV2198_2198_FolderSecureActivity.class, next(videos)).setup().get();
        assertEquals(View.VISIBLE, albums.noDataLayout.getVisibility());
    }

    /** Files of a few bytes in a vault folder. */
    static File[] vaultFiles(String folder, String... names) throws Exception {
        File[] files = new File[names.length];
        for (int i = 0; i < names.length; i++) {
            // Uses the application's external files directory, the same folder the vault screens
            // read.
            files[i] = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(folder), names[i]);
            // Each file holds its own name as bytes, so it is non-empty.
            Files.write(files[i].toPath(), names[i].getBytes());
        }
        return files;
    }

    /** Move to gallery from the vault's menu; returns the delete request asked once the copy has handed back, or null. */
    static ShadowActivity.IntentSenderRequest moveBack(Activity vault, View menuIcon, View selectBar) throws Exception {
        menuIcon.performClick();
        menu(R.id.Cpgpv2198_menu_move_gallery);
        yes();
        // The select bar hides once the copies have handed back.
        settle(() -> selectBar.getVisibility() == View.GONE);
        // The delete request can come after the bar hides, so the test waits a little and runs the
        // looper before reading the last request.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(vault).getLastIntentSenderRequest();
    }

    /** How many files the delete request names. */
    static int named(ShadowActivity.IntentSenderRequest request) {
        // The request's sender wraps a PendingIntent; its saved intent carries the files to delete
        // as a ClipData under "clip_data", one item per file.
        Intent asked = shadowOf(((RoboIntentSender) request.intentSender).getPendingIntent()).getSavedIntent();
        return asked.<ClipData>getParcelableExtra("clip_data").getItemCount();
    }

    /** The system's consent screen: deletes the files and reports OK to the vault that asked (false if none asked for that request). */
    static boolean consent(androidx.activity.ComponentActivity vault, ShadowActivity.IntentSenderRequest request, File... files) {
        // The files go first, as the system deletes before reporting OK.
        for (File f : files) f.delete();
        // The registry returns false when no callback is registered for that request code.
        boolean answered = vault.getActivityResultRegistry().dispatchResult(request.requestCode, Activity.RESULT_OK, null);
        // Runs the vault's follow-up work, such as rebuilding its grid, before the caller checks
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        return answered;
    }

    /** Two of three vault photos back: both copied, then one request names both; the third stays listed, the photo screen's list is left alone. */
    @Test
    public void photoVaultMovesTwoPhotosBackWithOneRequestAfterTheCopies() throws Exception {
        photo("DCIM/Camera", "m.jpg", GalleryPhotoTest.MAR);
        CPGPV2198_2198_GalleryPhotoMainActivity main = Robolectric.buildActivity(CPGPV2198_2198_GalleryPhotoMainActivity.class).setup().get();
        settle(() -> main.photoAdapter != null);
        // A copy of the photo screen's static list, taken before any vault move, for the
        // comparison at the end.
        List<Object> mainList = new ArrayList<>(CPGPV2198_2198_GalleryPhotoMainActivity.flatItems);
        vaultFiles(VaultFileUtils.IMAGE_FOLDER, "a.jpg", "b.jpg", "c.jpg");
        CPGPV2198_2198_SecureVaultActivity vault = Robolectric.buildActivity(CPGPV2198_2198_SecureVaultActivity.class).setup().get();
        // Paths are read from the grid, so the test does not depend on the vault's sort order.
        File first = new File(CPGPV2198_2198_SecureVaultActivity.gridItems.get(0).getPath());
        File second = new File(CPGPV2198_2198_SecureVaultActivity.gridItems.get(1).getPath());
        File third = new File(CPGPV2198_2198_SecureVaultActivity.gridItems.get(2).getPath());
        // Grid positions 0 and 2 are the first and third files; three entries have no ad row
        // between them.
        cell(vault, vault.recyclerView, 0).performLongClick();
        cell(vault, vault.recyclerView, 2).performClick();
        ShadowActivity.IntentSenderRequest request = moveBack(vault, vault.moreMenuIcon, vault.selectLayout);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        List<String> back = Arrays.asList(pictures.list());
        // Pictures holds only the two copies.
        assertEquals(2, back.size());
        assertTrue(back.contains(first.getName()) && back.contains(third.getName()));
        // One delete request names both moved files, not one request per file.
        assertEquals(2, named(request));
        assertTrue(consent(vault, request, first, third));
        assertEquals(1, CPGPV2198_2198_SecureVaultActivity.gridItems.size());
        assertEquals(second.getPath(), CPGPV2198_2198_SecureVaultActivity.gridItems.get(0).getPath());
        // Moving files back leaves the photo screen's static list as it was.
        assertEquals(mainList, CPGPV2198_2198_GalleryPhotoMainActivity.flatItems);
    }

    /** Two files selected in each vault, one of which is gone before the move: its copy fails, and the delete request names only the file that was copied. */
    @Test
    public void aFileThatFailsToCopyIsNotAskedToBeDeleted() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        vaultFiles(VaultFileUtils.IMAGE_FOLDER, "p1.jpg", "p2.jpg");
        vaultFiles(VaultFileUtils.VIDEO_FOLDER, "v1.mp4", "v2.mp4");
        vaultFiles(VaultFileUtils.ALBUM_FOLDER, "f1.jpg", "f2.jpg");

        CPGPV2198_2198_SecureVaultActivity photos = Robolectric.buildActivity(CPGPV2198_2198_SecureVaultActivity.class).setup().get();
        cell(photos, photos.recyclerView, 0).performLongClick();
        cell(photos, photos.recyclerView, 1).performClick();
        String copied = new File(CPGPV2198_2198_SecureVaultActivity.gridItems.get(1).getPath()).getName();
        // The first selected file is deleted behind the vault's back, so its copy fails and only
        // the second reaches Pictures.
        assertTrue(new File(CPGPV2198_2198_SecureVaultActivity.gridItems.get(0).getPath()).delete());
        assertEquals(1, named(moveBack(photos, photos.moreMenuIcon, photos.selectLayout)));
        assertTrue(new File(pictures, copied).exists());

        CPGPV2198_2198_VideoSecureActivity videos = Robolectric.buildActivity(CPGPV2198_2198_VideoSecureActivity.class).setup().get();
        cell(videos, videos.recyclerView, 0).performLongClick();
        cell(videos, videos.recyclerView, 1).performClick();
        // The video screen reads from videoItems; with two videos and no ad row, its order matches
        // the grid positions tapped.
        copied = new File(CPGPV2198_2198_VideoSecureActivity.videoItems.get(1).getPath()).getName();
        assertTrue(new File(CPGPV2198_2198_VideoSecureActivity.videoItems.get(0).getPath()).delete());
        assertEquals(1, named(moveBack(videos, videos.menuImage, videos.selectActionLayout)));
        assertTrue(new File(pictures, copied).exists());

        CPGPV2198_2198_FolderSecureActivity albums = Robolectric.buildActivity(CPGPV2198_2198_FolderSecureActivity.class).setup().get();
        cell(albums, albums.recyclerView, 0).performLongClick();
        cell(albums, albums.recyclerView, 1).performClick();
        copied = new File(CPGPV2198_2198_FolderSecureActivity.gridItems.get(1).getPath()).getName();
        assertTrue(new File(CPGPV2198_2198_FolderSecureActivity.gridItems.get(0).getPath()).delete());
        assertEquals(1, named(moveBack(albums, albums.moreMenuIcon, albums.selectLayout)));
        assertTrue(new File(pictures, copied).exists());
    }

    /** Video and album vaults: two files back, one named without a dot that Pictures already has (it gets a time-stamped name); one request names both once both are copied. */
    @Test
    public void videoAndAlbumVaultsMoveANameWithoutADotBack() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Two files already in Pictures have the names used later, "clip" by the video vault and
        // "note" by the album vault, forcing name clashes.
        pictures.mkdirs();
        Files.write(new File(pictures, "clip").toPath(), new byte[]{1});
        Files.write(new File(pictures, "note").toPath(), new byte[]{1});
        // "clip" has no extension; "d.mp4" has one and no clash.
        vaultFiles(VaultFileUtils.VIDEO_FOLDER, "clip", "d.mp4");
        CPGPV2198_2198_VideoSecureActivity videos = Robolectric.buildActivity(CPGPV2198_2198_VideoSecureActivity.class).setup().get();
        cell(videos, videos.recyclerView, 0).performLongClick();
        cell(videos, videos.recyclerView, 1).performClick();
        ShadowActivity.IntentSenderRequest request = moveBack(videos, videos.menuImage, videos.selectActionLayout);
        // 4 = clip and note from before, a clip_ copy with digits appended, and d.mp4. The
        // existing "clip" is kept, not overwritten.
        assertEquals(4, pictures.list().length);
        assertTrue(Arrays.stream(pictures.list()).anyMatch(n -> n.matches("clip_\\d+")) && new File(pictures, "d.mp4").exists());
        assertEquals(2, named(request));
        // The test deletes nothing here; after OK the video vault folder is empty all the same.
        assertTrue(consent(videos, request));
        assertEquals(0, RuntimeEnvironment.getApplication().getExternalFilesDir(VaultFileUtils.VIDEO_FOLDER).list().length);

        // Five entries in the album vault: the grid has an ad row after the third.
        vaultFiles(VaultFileUtils.ALBUM_FOLDER, "a.jpg", "b.jpg", "c.jpg", "note", "e.jpg");
        CPGPV2198_2198_FolderSecureActivity albums = Robolectric.buildActivity(CPGPV2198_2198_FolderSecureActivity.class).setup().get();
        int note = 0;
        while (CPGPV2198_2198_FolderSecureActivity.gridItems.get(note) == null || !CPGPV2198_2198_FolderSecureActivity.gridItems.get(note).getPath().endsWith("note")) note++;
        cell(albums, albums.recyclerView, note).performLongClick();
        // The second pick is grid position 5, or 4 when note sits at 5; both hold files, since the
        // ad row is at 3.
        cell(albums, albums.recyclerView, note == 5 ? 4 : 5).performClick();
        assertEquals("2 Selected", albums.selectText.getText().toString());
        request = moveBack(albums, albums.moreMenuIcon, albums.selectLayout);
        // 6 = the earlier 4 + a note_ copy with digits appended + the other file moved back.
        assertEquals(6, pictures.list().length);
        assertTrue(Arrays.stream(pictures.list()).anyMatch(n -> n.matches("note_\\d+")));
        assertEquals(2, named(request));
        assertTrue(consent(albums, request));
        // Three entries remain: five files minus the two moved back.
        assertEquals(3, CPGPV2198_2198_FolderSecureActivity.gridItems.size());
        // The grid still answers: a long press selects a file that stayed.
        cell(albums, albums.recyclerView, 0).performLongClick();
        assertEquals("1 Selected", albums.selectText.getText().toString());
    }
}
