/*
 * Robolectric tests for the photo grid screen, using real JPEG files written under emulated
 * external storage with chosen modification times. Each test writes photos and opens the screen
 * with open() or openAlbum(). It then waits with settle() until background loading has reached the
 * main thread, and drives the screen by measuring and tapping grid cells, firing popup-menu items
 * and reading the intents the app starts. Results are read from the activity's static lists and
 * its views, so setUp resets static state that would otherwise carry over between tests. The
 * helpers are static so VaultTest can reuse them.
 */
package com.FendaVik.gallery.photos.video.CPGPV2198_2198_Gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.FendaVik.gallery.photos.video.CPGPV2198_2198_Browser.CPGPV2198_2198_StatusSaver.CPGPV2198_2198_ImageSavedActivity;
import com.FendaVik.gallery.photos.video.CPGPV2198_2198_Browser.CPGPV2198_2198_StatusSaver.CPGPV2198_2198_VideoSavedActivity;
import com.FendaVik.gallery.photos.video.CPGPV2198_2198_Gallery.CPGPV2198_2198_Video.CPGPV2198_2198_GalleryFolderMainActivity;
import com.FendaVik.gallery.photos.video.CPGPV2198_2198_Gallery.CPGPV2198_2198_Video.CPGPV2198_2198_VideoMainActivity;
import com.FendaVik.gallery.photos.video.CPGPV2198_2198_GalleryLock.CPGPV2198_2198_SettingAppActivity;
import com.FendaVik.gallery.photos.video.R;

import gallery.GalleryAlbum;
import gallery.GalleryItem;
import gallery.VaultFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** The photo screen the home tile opens: months, selection, share, delete, copy, vault, viewer, albums, recent, tabs. */
@RunWith(RobolectricTestRunner.class)
public class GalleryPhotoTest {

    /**
     * Epoch-millisecond modification times in two different months, as the two month headers in
     * the first test show; MAR is the later one, so its photos come first. MAR - 1000 and MAR -
     * 2000 stay in MAR's month.
     */
    static final long MAR = 1709900000000L, JAN = 1705000000000L;
    /**
     * Holds the controller of the screen opened last, so a test can drive its lifecycle (pause,
     * stop, restart); open() and openAlbum() overwrite it.
     */
    ActivityController<CPGPV2198_2198_GalleryPhotoMainActivity> controller;

    @Before
    public void setUp() {
        // FileProvider keeps the roots of the first test's storage folder; each test has its own.
        org.robolectric.util.ReflectionHelpers.setStaticField(androidx.core.content.FileProvider.class, "sCache", new java.util.HashMap<>());
        // "media" is the authority MediaStore content URIs use, so the screens' media queries
        // reach device.MediaProvider inside Robolectric.
        Robolectric.setupContentProvider(device.MediaProvider.class, "media");
        // currentAlbum is static, so an album opened in an earlier test would otherwise still be
        // set here.
        VaultFileUtils.currentAlbum = new GalleryAlbum();
        // Select mode is static too; a test that ends mid-selection would otherwise start the next
        // one already selecting.
        CPGPV2198_2198_GalleryPhotoMainActivity.setSelectMode(false);
    }

    /** FileProvider keeps the roots it first saw (this test's storage) in a static cache: later tests get their own. */
    @After
    public void forgetFileProviderRoots() throws Exception {
        // Reads the private static cache by reflection; clearing its contents has the same effect
        // as the fresh map set in setUp.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Writes a real 4x4 JPEG so the file decodes as an image, and returns it so tests can check
     * later whether it still exists.
     */
    static File photo(String folder, String name, long time) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File f = new File(dir, name);
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(f));
        // Must come after the write, because writing the file resets its modification time; the
        // screens group and order photos by this time.
        f.setLastModified(time);
        return f;
    }

    /** Runs the main looper until the screen's worker threads have handed back. */
    static void settle(BooleanSupplier done) throws Exception {
        // Polls at most 100 times, 20 ms apart (about 2 s in all). Each pass gives worker threads
        // time and then runs whatever they posted to the main looper. If done never turns true,
        // the loop simply ends and the caller's assertions report the failure.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle runs work posted in the same batch that made done true, such as adapter
        // updates.
        shadowOf(Looper.getMainLooper()).idle();
    }

    CPGPV2198_2198_GalleryPhotoMainActivity open() throws Exception {
        controller = Robolectric.buildActivity(CPGPV2198_2198_GalleryPhotoMainActivity.class).setup();
        CPGPV2198_2198_GalleryPhotoMainActivity a = controller.get();
        // Loading ends in one of two ways, an adapter with photos or the no-data view, so the wait
        // accepts either.
        settle(() -> a.photoAdapter != null || a.noDataLayout.getVisibility() == View.VISIBLE);
        return a;
    }

    static View cell(Activity a, RecyclerView rv, int position) {
        // Robolectric gives views no real size, so the RecyclerView is measured and laid out at
        // 1080 x 4000 px to bind its view holders. A position that does not fit in that area has
        // no holder, and the call below would then fail.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static View cell(CPGPV2198_2198_GalleryPhotoMainActivity a, int position) {
        return cell(a, a.recyclerView, position);
    }

    /**
     * Fires the item listener of the most recently shown popup directly, as if the user had picked
     * that item from the menu just opened by a button click.
     */
    static void menu(int itemId) {
        android.widget.PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
    }

    /**
     * Takes the oldest started-activity intent not yet read, for the whole application, or null
     * when none is left; each read consumes it.
     */
    static Intent next(Activity a) {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The select bar's counter, for example "2 Selected".
     */
    String selected(CPGPV2198_2198_GalleryPhotoMainActivity a) {
        return ((TextView) a.findViewById(R.id.Cpgpv2198_txt_select)).getText().toString();
    }

    @Test
    public void photosByMonthWithHeadersAdSlotAndNoDataView() throws Exception {
        // With nothing on storage, loading ends on the no-data view.
        CPGPV2198_2198_GalleryPhotoMainActivity empty = open();
        assertEquals(View.VISIBLE, empty.noDataLayout.getVisibility());

        photo("DCIM/Camera", "a.jpg", MAR);
        photo("DCIM/Camera", "b.jpg", MAR - 1000);
        photo("DCIM/Camera", "c.jpg", MAR - 2000);
        photo("DCIM/Camera", "d.jpg", JAN);
        CPGPV2198_2198_GalleryPhotoMainActivity a = open();
        SimpleDateFormat month = new SimpleDateFormat("MMM yyyy");
        // header, a, b, c, (ad slot), header, d
        assertEquals(7, CPGPV2198_2198_GalleryPhotoMainActivity.gridItems.size());
        // The ad slot is a null entry at index 4, after the first three photos.
        assertEquals(null, CPGPV2198_2198_GalleryPhotoMainActivity.gridItems.get(4));
        // A month header is a GalleryAlbum whose cover path holds the "MMM yyyy" label.
        assertEquals(month.format(JAN), ((GalleryAlbum) CPGPV2198_2198_GalleryPhotoMainActivity.gridItems.get(5)).getCoverPath());
        // Index 1, right after the first header, holds the newest photo.
        assertTrue(((GalleryItem) CPGPV2198_2198_GalleryPhotoMainActivity.gridItems.get(1)).getPath().endsWith("a.jpg"));
        TextView header = cell(a, 0).findViewById(R.id.Cpgpv2198_txt_date);
        assertEquals(month.format(MAR), header.getText().toString());
        GridLayoutManager grid = (GridLayoutManager) a.recyclerView.getLayoutManager();
        assertEquals(3, grid.getSpanCount());
        // With 3 columns, a header spans all three and a photo takes one.
        assertEquals(3, grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(1));
    }

    @Test
    public void longPressSelectsTapsToggleSelectAllAndClose() throws Exception {
        photo("DCIM/Camera", "a.jpg", MAR);
        photo("DCIM/Camera", "b.jpg", MAR - 1000);
        photo("DCIM/Camera", "c.jpg", MAR - 2000);
        photo("DCIM/Camera", "d.jpg", JAN);
        CPGPV2198_2198_GalleryPhotoMainActivity a = open();
        // Position 0 is a header, so position 1 is the first photo; a long press enters select
        // mode with that photo ticked.
        cell(a, 1).performLongClick();
        assertEquals(View.VISIBLE, a.selectLayout.getVisibility());
        assertEquals("1 Selected", selected(a));
        cell(a, 2).performClick();
        assertEquals("2 Selected", selected(a));
        // Tapping an already ticked photo unticks it, taking the count from 2 back to 1.
        cell(a, 1).performClick();
        assertEquals("1 Selected", selected(a));
        // In select mode a tap only toggles the tick, so no viewer was started.
        assertTrue(next(a) == null);

        a.selectAllImage.performClick();
        assertEquals("4 Selected", selected(a));
        // Index 6 is the photo after the null ad slot and the second header, so Select all reaches
        // past both.
        assertTrue(((GalleryItem) CPGPV2198_2198_GalleryPhotoMainActivity.gridItems.get(6)).isChecked());
        assertEquals(View.VISIBLE, a.unhideLayout.getVisibility());
        a.moreButton.performClick();
        menu(R.id.Cpgpv2198_menu_share);
        // The started intent carries the share intent in EXTRA_INTENT, as a chooser does; its
        // stream list holds all four photos.
        assertEquals(4, next(a).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        // Closing select mode swaps the select bar back for the toolbar.
        a.closeSelectImage.performClick();
        assertEquals(View.GONE, a.selectLayout.getVisibility());
        assertEquals(View.VISIBLE, a.toolbarLayout.getVisibility());

        // A second session: Select all ticks every photo again, and a second tap unticks them all.
        cell(a, 1).performLongClick();
        a.selectAllImage.performClick();
        assertEquals("4 Selected", selected(a));
        a.selectAllImage.performClick();
        // The counter still shows in select mode after every tick is cleared.
        assertEquals("0 Selected", selected(a));
        assertFalse(((GalleryItem) CPGPV2198_2198_GalleryPhotoMainActivity.gridItems.get(1)).isChecked());
        // With nothing ticked, share and delete each only show a toast. Resetting the toast after
        // each check keeps the second check from passing on the first's toast.
        for (int item : new int[]{R.id.Cpgpv2198_menu_share, R.id.Cpgpv2198_menu_delete}) {
            a.moreButton.performClick();
            menu(item);
            assertEquals("Please select image", ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
        assertTrue(next(a) == null);
        // No delete consent was asked for either.
        assertTrue(shadowOf(a).getLastIntentSenderRequest() == null);
    }

    @Test
    public void sharesSelectedPhotosAsFileProviderUris() throws Exception {
        photo("DCIM/Camera", "a.jpg", MAR);
        photo("DCIM/Camera", "b.jpg", MAR - 1000);
        CPGPV2198_2198_GalleryPhotoMainActivity a = open();
        // Header, a, b: position 2 is b.jpg, the only photo shared.
        cell(a, 2).performLongClick();
        a.moreButton.performClick();
        menu(R.id.Cpgpv2198_menu_share);
        Intent send = next(a).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, uris.size());
        // Files are shared as content URIs under the provider's authority; the URI path still ends
        // with the file's relative path.
        assertEquals("com.FendaVik.gallery.photos.video.provider", uris.get(0).getAuthority());
        assertTrue(uris.get(0).getPath().endsWith("DCIM/Camera/b.jpg"));
    }

    @Test
    public void deleteGoesThroughTheDeleteRequestAndTheGridUpdates() throws Exception {
        photo("DCIM/Camera", "a.jpg", MAR);
        File b = photo("DCIM/Camera", "b.jpg", MAR - 1000);
        CPGPV2198_2198_GalleryPhotoMainActivity a = open();
        cell(a, 2).performLongClick();
        a.moreButton.performClick();
        menu(R.id.Cpgpv2198_menu_delete);
        // Delete does not remove the file itself; it starts an IntentSender for a result, and the
        // test answers with that request's code.
        int request = shadowOf(a).getLastIntentSenderRequest().requestCode;
        // The system's consent screen covers the grid, deletes the file and reports OK.
        controller.pause().stop();
        // The test removes the file itself, as the consent screen would.
        assertTrue(b.delete());
        // The activity is stopped here; the registry holds the result until the activity starts
        // again, which restart() does.
        a.getActivityResultRegistry().dispatchResult(request, Activity.RESULT_OK, null);
        controller.restart().resume();
        // The rebuilt grid is one header plus a.jpg.
        settle(() -> CPGPV2198_2198_GalleryPhotoMainActivity.gridItems.size() == 2);
        assertEquals(2, CPGPV2198_2198_GalleryPhotoMainActivity.gridItems.size());
        assertEquals(View.GONE, a.selectLayout.getVisibility());
    }

    /** Photos tab, then the albums tab, then a tap on the album in the given folder. */
    CPGPV2198_2198_GalleryPhotoMainActivity openAlbum(String folder) throws Exception {
        CPGPV2198_2198_GalleryPhotoMainActivity photos = open();
        // The tab button starts the albums screen, and its intent is reused as is to build that
        // screen.
        photos.findViewById(R.id.Cpgpv2198_ll_folder).performClick();
        Intent albumsIntent = next(photos);
        assertEquals(CPGPV2198_2198_GalleryFolderMainActivity.class.getName(), albumsIntent.getComponent().getClassName());
        CPGPV2198_2198_GalleryFolderMainActivity albums = Robolectric.buildActivity(CPGPV2198_2198_GalleryFolderMainActivity.class, albumsIntent).setup().get();
        int row = 0;
        while (!albums.albums.get(row).getName().endsWith(folder)) row++;
        cell(albums, albums.recyclerView, row).performClick();
        Intent in = next(albums);
        // The intent from tapping the album opens the photo screen limited to that album; it
        // becomes the controller so tests can drive it.
        controller = Robolectric.buildActivity(CPGPV2198_2198_GalleryPhotoMainActivity.class, in).setup();
        CPGPV2198_2198_GalleryPhotoMainActivity a = controller.get();
        settle(() -> a.photoAdapter != null);
        return a;
    }

    @Test
    public void albumsTabListsBucketsAndOpensOneAlbum() throws Exception {
        photo("DCIM/Camera", "a.jpg", MAR);
        photo("Pictures/Trips", "t1.jpg", JAN);
        photo("Pictures/Trips", "t2.jpg", JAN - 1000);
        CPGPV2198_2198_GalleryPhotoMainActivity a = openAlbum("Trips");
        // Only the two Trips photos, in one month: a header plus t1 and t2.
        assertEquals(3, CPGPV2198_2198_GalleryPhotoMainActivity.gridItems.size());
        assertTrue(((GalleryItem) CPGPV2198_2198_GalleryPhotoMainActivity.gridItems.get(1)).getPath().endsWith("Trips/t1.jpg"));
    }

    @Test
    public void copyToAlbumLandsThereAndKeepsTheSource() throws Exception {
        File a1 = photo("DCIM/Camera", "a.jpg", MAR);
        photo("Pictures/Trips", "t1.jpg", JAN);
        CPGPV2198_2198_GalleryPhotoMainActivity a = openAlbum("Camera");
        cell(a, 1).performLongClick();
        a.moreButton.performClick();
        menu(R.id.Cpgpv2198_menu_copy);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.Cpgpv2198_albumRecyclerView);
        // With two albums on storage and Camera open, the copy dialog lists one album.
        assertEquals(1, list.getAdapter().getItemCount());
        // OK is pressed without tapping a row, and the test expects the copy in Trips.
        dialog.findViewById(R.id.Cpgpv2198_btn_ok).performClick();
        File copy = new File(Environment.getExternalStorageDirectory(), "Pictures/Trips/a.jpg");
        // The copy finishes off the main thread, so the wait needs both select mode closed and the
        // copy on disk.
        settle(() -> a.selectLayout.getVisibility() == View.GONE && copy.exists());
        assertTrue(copy.exists());
        assertTrue(a1.exists());
    }

    @Test
    public void moveToVaultPutsThePhotoInTheVaultFolder() throws Exception {
        File b = photo("DCIM/Camera", "b.jpg", MAR);
        CPGPV2198_2198_GalleryPhotoMainActivity a = open();
        cell(a, 1).performLongClick();
        a.moreButton.performClick();
        menu(R.id.Cpgpv2198_menu_hide);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The vault lives in the app's own external files directory, in the IMAGE_FOLDER
        // subfolder.
        File vaulted = new File(a.getExternalFilesDir(VaultFileUtils.IMAGE_FOLDER), "b.jpg");
        // The file can appear before the move is done, so the wait also needs moveFinished.
        settle(() -> vaulted.exists() && a.moveFinished);
        assertTrue(vaulted.exists());
        // A move, not a copy: the source file is gone.
        assertFalse(b.exists());
    }

    @Test
    public void tapOpensTheFullScreenViewerAtThatPhoto() throws Exception {
        photo("DCIM/Camera", "a.jpg", MAR);
        photo("DCIM/Camera", "b.jpg", JAN);
        CPGPV2198_2198_GalleryPhotoMainActivity a = open();
        // Header, a (MAR), header, b (JAN): with a single photo in MAR there is no ad slot, so b
        // is at position 3.
        cell(a, 3).performClick();
        Intent in = next(a);
        assertEquals(CPGPV2198_2198_DisplayImageActivity.class.getName(), in.getComponent().getClassName());
        // "pos" indexes VaultFileUtils.mediaItems, which has no headers, so b is at 1 there rather
        // than 3.
        assertEquals(1, in.getIntExtra("pos", -1));
        assertTrue(VaultFileUtils.mediaItems.get(1).getPath().endsWith("b.jpg"));
    }

    @Test
    public void recentTabListsCameraFilesAndOpensTheSavedViewers() throws Exception {
        photo("DCIM/Camera", "a.jpg", MAR);
        // A video in a subfolder of DCIM/Camera; an empty file is enough, since only its path and
        // name are used.
        File clip = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/sub/v.mp4");
        clip.getParentFile().mkdirs();
        new FileOutputStream(clip).close();
        photo("Pictures/Trips", "t.jpg", JAN);
        CPGPV2198_2198_GalleryPhotoMainActivity a = open();
        a.findViewById(R.id.Cpgpv2198_ll_recent).performClick();
        CPGPV2198_2198_RecentMainActivity recent = Robolectric.buildActivity(CPGPV2198_2198_RecentMainActivity.class, next(a)).setup().get();
        // The recent list holds the two files under DCIM/Camera, including the nested video, but
        // not the photo in Pictures/Trips.
        assertEquals(2, CPGPV2198_2198_RecentMainActivity.recentFiles.size());
        // The tap goes to the thumbnail inside the cell, not to the cell itself.
        cell(recent, recent.recyclerView, 0).findViewById(R.id.Cpgpv2198_thumbnail).performClick();
        Intent image = next(recent);
        assertEquals(CPGPV2198_2198_ImageSavedActivity.class.getName(), image.getComponent().getClassName());
        // The image viewer gets the file under "path"; the video viewer below gets it under
        // "video".
        assertTrue(image.getStringExtra("path").endsWith("DCIM/Camera/a.jpg"));
        cell(recent, recent.recyclerView, 1).findViewById(R.id.Cpgpv2198_thumbnail).performClick();
        Intent video = next(recent);
        assertEquals(CPGPV2198_2198_VideoSavedActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(clip.getPath(), video.getStringExtra("video"));
    }

    @Test
    public void tabsAndSettingsMenuSwitchScreens() throws Exception {
        CPGPV2198_2198_GalleryPhotoMainActivity a = open();
        a.findViewById(R.id.Cpgpv2198_ll_video).performClick();
        assertEquals(CPGPV2198_2198_VideoMainActivity.class.getName(), next(a).getComponent().getClassName());
        // Each tab is checked on a freshly opened screen.
        a = open();
        a.findViewById(R.id.Cpgpv2198_ll_recent).performClick();
        assertEquals(CPGPV2198_2198_RecentMainActivity.class.getName(), next(a).getComponent().getClassName());
        a = open();
        a.menuButton.performClick();
        menu(R.id.Cpgpv2198_menu_setting);
        assertEquals(CPGPV2198_2198_SettingAppActivity.class.getName(), next(a).getComponent().getClassName());
        // Opening settings also finishes the photo screen.
        assertTrue(a.isFinishing());
    }
}
