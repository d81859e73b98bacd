/*
 * Robolectric tests drive the video grid. Before each test the app's media provider is registered,
 * two MP4 headers with the same modification time go into DCIM/Camera under external storage, and
 * the activity is built and laid out. gridItems starts with a month header, a GalleryAlbum whose
 * cover path is the month label, followed by GalleryItem tiles. relayout idles the main looper and
 * lays the grid out again so view holders match the latest data. Deletes finish by dispatching a
 * result for the recorded intent-sender request, as the consent helper does.
 */
package com.FendaVik.gallery.photos.video.CPGPV2198_2198_Gallery.CPGPV2198_2198_Video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.FendaVik.gallery.photos.video.R;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;

import gallery.EventBus;
import gallery.GalleryAlbum;
import gallery.GalleryItem;
import gallery.VaultFileUtils;
import lock.LockEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** Videos by month: header and tiles from the media provider, selection, select-all, share, lock, play. */
@RunWith(RobolectricTestRunner.class)
public class VideoMainActivityTest {
    /**
     * The screen under test, replaced by each reopen along with grid.
     */
    CPGPV2198_2198_VideoMainActivity a;
    RecyclerView grid;
    /**
     * Camera folder holding the test videos.
     */
    File dir;

    @Before
    public void open() throws Exception {
        Robolectric.setupContentProvider(device.MediaProvider.class, "media");
        dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        for (String n : new String[]{"a.mp4", "b.mp4"}) {
            File f = new File(dir, n);
            // An MP4 movie header (moov/mvhd version 0): timescale 1000, duration 125000, so 2:05.
            Files.write(f.toPath(), ByteBuffer.allocate(36).putInt(36).put("moov".getBytes()).putInt(28).put("mvhd".getBytes())
                    .putInt(0).putInt(0).putInt(0).putInt(1000).putInt(125000).array());
            f.setLastModified(1700000000000L); // Nov 2023
        }
        reopen();
    }

    /**
     * A fresh activity rescans the provider and folder; its grid is then laid out.
     */
    void reopen() {
        a = Robolectric.buildActivity(CPGPV2198_2198_VideoMainActivity.class).setup().get();
        grid = a.findViewById(R.id.Cpgpv2198_recyclerView);
        relayout();
    }

    void relayout() {
        // Idling first lets posted list updates reach the adapter before measuring. The exact
        // 480x800 layout then creates holders for the visible rows.
        shadowOf(Looper.getMainLooper()).idle();
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
    }

    /**
     * Only laid-out rows have holders; a row below the 800-pixel height throws here.
     */
    View row(int i) {
        return grid.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void monthHeaderTilesSelectionShareAndLock() throws Exception {
        // Index 0 is the month header, and its label is stored as the album's cover path.
        assertEquals("Nov 2023", ((GalleryAlbum) a.gridItems.get(0)).getCoverPath());
        assertEquals("Nov 2023", ((TextView) row(0).findViewById(R.id.Cpgpv2198_txt_date)).getText().toString());
        // Durations show as two-digit minutes and seconds.
        assertEquals("02:05", ((TextView) row(1).findViewById(R.id.Cpgpv2198_txt_duration)).getText().toString());

        // A long press starts selection mode with this tile selected.
        row(1).performLongClick();
        assertEquals("1 Selected", a.selectCountText.getText().toString());
        assertEquals(View.VISIBLE, a.selectBar.getVisibility());
        // Relayout rebinds the tile so its tick shows.
        relayout();
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.Cpgpv2198_iv_select).getVisibility());

        a.itemMenuButton.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly with the share item, as a tap on that item
        // would.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.Cpgpv2198_menu_share));
        Intent chooser = shadowOf(a).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        // Only the one selected video is sent, as ACTION_SEND_MULTIPLE with a list of URIs.
        assertEquals(1, send.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        // Select all also marks tiles never touched, such as the one at index 2.
        a.selectAllButton.performClick();
        assertTrue(((GalleryItem) a.gridItems.get(2)).isSelected());
        relayout();
        assertEquals(View.VISIBLE, row(2).findViewById(R.id.Cpgpv2198_iv_select).getVisibility());

        // A LockEvent clears the selection. It is not applied at once here, so the loop idles and
        // yields up to 100 times until the tile is unselected.
        EventBus.getInstance().post(new LockEvent(0));
        for (int i = 0; i < 100 && ((GalleryItem) a.gridItems.get(2)).isSelected(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertFalse(((GalleryItem) a.gridItems.get(2)).isSelected());
        assertEquals(View.GONE, a.selectBar.getVisibility());

        // Fourteen videos in thirteen months, more than the screen shows: a new session's Select
        // all reaches every one, and a second tap unticks them all.
        for (int m = 1; m <= 12; m++) {
            File f = new File(dir, "m" + m + ".mp4");
            f.createNewFile();
            // Each file is 31 more days older: m = 1 gives 31 days, and m = 12 gives 372 days
            // before the first two videos.
            f.setLastModified(1700000000000L - m * 31L * 86400000L);
        }
        reopen();
        row(1).performLongClick();
        a.selectAllButton.performClick();
        // 2 + 12 = 14 videos, so the count includes tiles that have no view holder.
        assertEquals("14 Selected", a.selectCountText.getText().toString());
        shareOrDelete(R.id.Cpgpv2198_menu_share);
        assertEquals(14, shadowOf(a).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        // A second Select all clears every selection.
        a.selectAllButton.performClick();
        assertEquals("0 Selected", a.selectCountText.getText().toString());
        // With nothing selected, share and delete only toast. ShadowToast.reset clears the last
        // toast so each item's toast is checked on its own.
        for (int item : new int[]{R.id.Cpgpv2198_menu_share, R.id.Cpgpv2198_menu_delete}) {
            shareOrDelete(item);
            assertEquals("Please select image", ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
        // Neither item started an activity or issued a delete request.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        assertEquals(null, shadowOf(a).getLastIntentSenderRequest());
    }

    /**
     * Opens the item popup and calls its listener with the given menu item.
     */
    void shareOrDelete(int item) {
        a.itemMenuButton.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
    }

    @Test
    public void settingsMenuOpensSettings() {
        a.menuButton.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.Cpgpv2198_menu_setting));
        assertEquals(com.FendaVik.gallery.photos.video.CPGPV2198_2198_GalleryLock.CPGPV2198_2198_SettingAppActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tapOnATilePlaysIt() {
        // Index 2 is the second tile. Its play intent must carry a file name that matches its
        // path, plus the formatted duration.
        row(2).performClick();
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(CPGPV2198_2198_VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(new File(play.getStringExtra("FilePath")).getName(), play.getStringExtra("FileName"));
        assertEquals("02:05", play.getStringExtra("Duration"));
    }

    /** The consent screen of the delete request deletes the file and reports OK. */
    void consent(File f) {
        int request = shadowOf(a).getLastIntentSenderRequest().requestCode;
        // The file goes before the OK result, so the rescan that follows no longer finds it.
        f.delete();
        a.getActivityResultRegistry().dispatchResult(request, Activity.RESULT_OK, null);
        relayout();
    }

    @Test
    public void deleteAndMoveToTheVault() throws Exception {
        // A third video in the same month gives three tiles, so two remain for the vault step
        // after one delete.
        File c = new File(dir, "c.mp4");
        c.createNewFile();
        c.setLastModified(1700000000000L);
        reopen();
        // Index 1 is the first tile after the header.
        File first = new File(((GalleryItem) a.gridItems.get(1)).getPath());
        row(1).performLongClick();
        shareOrDelete(R.id.Cpgpv2198_menu_delete);
        consent(first);
        assertFalse(first.exists());
        // Once the delete completes, selection mode ends.
        assertEquals(View.GONE, a.selectBar.getVisibility());

        // Two videos to the vault: both are copied, and one delete request names both.
        File second = new File(((GalleryItem) a.gridItems.get(1)).getPath()), third = new File(((GalleryItem) a.gridItems.get(2)).getPath());
        // The long press selects the first tile, relayout rebinds, and a plain tap on the next
        // tile adds it while selection mode is on.
        row(1).performLongClick();
        relayout();
        row(2).performClick();
        assertEquals("2 Selected", a.selectCountText.getText().toString());
        shareOrDelete(R.id.Cpgpv2198_menu_hide);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Hidden videos are copied by name into the vault folder of app-specific external storage.
        File vaulted2 = new File(a.getExternalFilesDir(VaultFileUtils.VIDEO_FOLDER), second.getName());
        File vaulted3 = new File(a.getExternalFilesDir(VaultFileUtils.VIDEO_FOLDER), third.getName());
        // Copying finishes later, so the loop waits up to 100 x 20 ms, about two seconds, for both
        // copies and for the select bar to close.
        for (int i = 0; i < 100 && !(vaulted2.exists() && vaulted3.exists() && a.selectBar.getVisibility() == View.GONE); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(vaulted2.exists() && vaulted3.exists());
        // Until the originals go, the screen still counts its videos.
        row(1).performLongClick();
        assertEquals("1 Selected", a.selectCountText.getText().toString());
        // The hide made a single delete request, and its pending intent's clip_data must name both
        // originals.
        ShadowActivity.IntentSenderRequest request = shadowOf(a).getLastIntentSenderRequest();
        Intent asked = shadowOf(((RoboIntentSender) request.intentSender).getPendingIntent()).getSavedIntent();
        assertEquals(2, asked.<ClipData>getParcelableExtra("clip_data").getItemCount());
        second.delete();
        third.delete();
        // dispatchResult returns true only when a launcher is registered for this request code.
        assertTrue(a.getActivityResultRegistry().dispatchResult(request.requestCode, Activity.RESULT_OK, null));
        relayout();
        // With all three gone, the header goes too, leaving no items and the no-data view shown.
        assertEquals(0, a.gridItems.size());
        assertEquals(View.VISIBLE, a.noDataLayout.getVisibility());
    }

    @Test
    public void aClosedScreenNoLongerFollowsOtherScreensDeletes() throws Exception {
        org.robolectric.android.controller.ActivityController<CPGPV2198_2198_VideoMainActivity> closed = Robolectric.buildActivity(CPGPV2198_2198_VideoMainActivity.class).setup();
        // The static items list is counted while this second screen is alive and counted again
        // after it is destroyed and a delete is posted.
        int before = CPGPV2198_2198_VideoMainActivity.items.size();
        closed.pause().stop().destroy();
        File gone = new File(dir, "a.mp4");
        gone.delete();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(gone.getPath());
        // The batch names the deleted file, and the destroyed screen must not act on it.
        EventBus.getInstance().post(new gallery.PathBatch(1, paths));
        // About 400 ms of real time (20 x 20 ms) and looper turns give a late delivery time to
        // show up.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(before, CPGPV2198_2198_VideoMainActivity.items.size());
    }

    @Test
    public void aNameAlreadyInTheVaultKeepsItsExtension() throws Exception {
        // The loop below searches the grid for this tile rather than assuming its position.
        File clip = new File(dir, "my.clip.mp4");
        clip.createNewFile();
        clip.setLastModified(1800000000000L);
        File vault = a.getExternalFilesDir(VaultFileUtils.VIDEO_FOLDER);
        vault.mkdirs();
        // The vault already holds this name, so hiding must pick a new one: _digits goes before
        // the last extension, giving my.clip_<n>.mp4.
        new File(vault, "my.clip.mp4").createNewFile();
        reopen();
        int tile = 1;
        while (!(a.gridItems.get(tile) instanceof GalleryItem && ((GalleryItem) a.gridItems.get(tile)).getPath().endsWith("my.clip.mp4"))) tile++;
        row(tile).performLongClick();
        shareOrDelete(R.id.Cpgpv2198_menu_hide);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the vault holds two files, the existing one and the renamed copy.
        for (int i = 0; i < 100 && vault.list().length < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String[] names = vault.list();
        // The joined names serve as the failure message.
        assertTrue(String.join(",", names), java.util.Arrays.stream(names).anyMatch(n -> n.matches("my\\.clip_\\d+\\.mp4")));
    }
}
