package com.FendaVik.gallery.photos.video.CPGPV2198_2198_Gallery.CPGPV2198_2198_Video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** Videos by month: header and tiles from the media provider, selection, select-all, share, lock, play. */
@RunWith(RobolectricTestRunner.class)
public class VideoMainActivityTest {
    CPGPV2198_2198_VideoMainActivity a;
    RecyclerView grid;

    @Before
    public void open() throws Exception {
        Robolectric.setupContentProvider(device.MediaProvider.class, "media");
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        for (String n : new String[]{"a.mp4", "b.mp4"}) {
            File f = new File(dir, n);
            f.createNewFile();
            f.setLastModified(1700000000000L); // Nov 2023
        }
        a = Robolectric.buildActivity(CPGPV2198_2198_VideoMainActivity.class).setup().get();
        grid = a.findViewById(R.id.Cpgpv2198_recyclerView);
        relayout();
    }

    void relayout() {
        shadowOf(Looper.getMainLooper()).idle();
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
    }

    View row(int i) {
        return grid.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void monthHeaderTilesSelectionShareAndLock() {
        assertEquals("Nov 2023", ((GalleryAlbum) a.gridItems.get(0)).getCoverPath());
        assertEquals("Nov 2023", ((TextView) row(0).findViewById(R.id.Cpgpv2198_txt_date)).getText().toString());
        assertEquals("00:00", ((TextView) row(1).findViewById(R.id.Cpgpv2198_txt_duration)).getText().toString());

        row(1).performLongClick();
        assertEquals("1 Selected", a.selectCountText.getText().toString());
        assertEquals(View.VISIBLE, a.selectBar.getVisibility());
        relayout();
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.Cpgpv2198_iv_select).getVisibility());

        a.menuButton1.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.Cpgpv2198_menu_share));
        Intent chooser = shadowOf(a).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(1, send.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        a.selectAllButton.performClick();
        assertTrue(((GalleryItem) a.gridItems.get(2)).isSelected());
        relayout();
        assertEquals(View.VISIBLE, row(2).findViewById(R.id.Cpgpv2198_iv_select).getVisibility());

        EventBus.getInstance().post(new LockEvent(0));
        for (int i = 0; i < 100 && ((GalleryItem) a.gridItems.get(2)).isSelected(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertFalse(((GalleryItem) a.gridItems.get(2)).isSelected());
        assertEquals(View.GONE, a.selectBar.getVisibility());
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
        row(2).performClick();
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(CPGPV2198_2198_VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(new File(play.getStringExtra("FilePath")).getName(), play.getStringExtra("FileName"));
        assertEquals("00:00", play.getStringExtra("Duration"));
    }

    /** The consent screen of the delete request deletes the file and reports OK. */
    void consent(File f) {
        int request = shadowOf(a).getLastIntentSenderRequest().requestCode;
        f.delete();
        a.getActivityResultRegistry().dispatchResult(request, Activity.RESULT_OK, null);
        relayout();
    }

    @Test
    public void deleteAndMoveToTheVault() throws Exception {
        File first = new File(((GalleryItem) a.gridItems.get(1)).getPath()), second = new File(((GalleryItem) a.gridItems.get(2)).getPath());
        row(1).performLongClick();
        a.menuButton1.performClick();
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener().onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.Cpgpv2198_menu_delete));
        consent(first);
        assertFalse(first.exists());
        assertEquals(2, a.gridItems.size());
        assertEquals(View.GONE, a.selectBar.getVisibility());

        row(1).performLongClick();
        a.menuButton1.performClick();
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener().onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.Cpgpv2198_menu_hide));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        File vaulted = new File(a.getExternalFilesDir(VaultFileUtils.VIDEO_FOLDER), second.getName());
        for (int i = 0; i < 100 && !(vaulted.exists() && shadowOf(a).getLastIntentSenderRequest() != null); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(vaulted.exists());
        consent(second);
        assertFalse(second.exists());
        assertEquals(View.GONE, a.selectBar.getVisibility());
    }
}
