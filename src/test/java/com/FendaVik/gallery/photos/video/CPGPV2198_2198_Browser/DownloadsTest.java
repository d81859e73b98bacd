package com.FendaVik.gallery.photos.video.CPGPV2198_2198_Browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.FendaVik.gallery.photos.video.R;

import common.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    static File put(String dir, String name) throws Exception {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        new FileOutputStream(file).close();
        return file;
    }

    static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void imageDownloadsShowInAGridWithAdSlotsAndTabs() throws Exception {
        for (int i = 0; i < 4; i++) {
            put(StoragePaths.imageDownloadDir, i + ".jpg");
        }
        CPGPV2198_2198_DownloadsImageActivity activity = Robolectric.buildActivity(CPGPV2198_2198_DownloadsImageActivity.class).setup().get();
        assertEquals(5, activity.gridItems.size());
        assertEquals(null, activity.gridItems.get(3));
        assertEquals(View.GONE, activity.findViewById(R.id.Cpgpv2198_text_view).getVisibility());
        item(activity.binding.downloadsCompletedList, 0).findViewById(R.id.Cpgpv2198_downloadThumnail).performClick();
        Intent show = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.gridItems.get(0).getAbsolutePath(), show.getStringExtra("path"));

        activity.binding.videoSelect.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CPGPV2198_2198_DownloadsVideoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyVideoFolderShowsTheEmptyView() throws Exception {
        // The folder's path is fixed once per run, so files another test downloaded may be there.
        org.apache.commons.io.FileUtils.deleteDirectory(new File(StoragePaths.videoDownloadDir));
        new File(StoragePaths.videoDownloadDir).mkdirs();
        CPGPV2198_2198_DownloadsVideoActivity activity = Robolectric.buildActivity(CPGPV2198_2198_DownloadsVideoActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.Cpgpv2198_text_view).getVisibility());
        assertEquals(View.GONE, activity.binding.downloadsCompletedList.getVisibility());
    }

    /** The media store's audio table: the .mp3 files under the folder the query's LIKE names. */
    public static class AudioStore extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            File[] files = new File(args[0].replace("/%", "")).listFiles();
            for (File f : files == null ? new File[0] : files) {
                if (f.getName().endsWith(".mp3")) cursor.addRow(new Object[]{f.getPath(), f.getName(), "Artist"});
            }
            return cursor;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void audioDownloadPlaysInThePlayer() throws Exception {
        Robolectric.setupContentProvider(AudioStore.class, "media");
        File song = put(StoragePaths.rootDir, "song.mp3");
        CPGPV2198_2198_MyAudioListActivity list = Robolectric.buildActivity(CPGPV2198_2198_MyAudioListActivity.class).setup().get();
        assertEquals(1, list.audioFiles.size());
        item(list.binding.downloadsCompletedList, 0).performClick();
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(song.getPath(), play.getStringExtra("data"));
        assertEquals("Artist", play.getStringExtra("artist"));

        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(song)), new ShadowMediaPlayer.MediaInfo(180000, 0));
        CPGPV2198_2198_MusicPlayActivity player = Robolectric.buildActivity(CPGPV2198_2198_MusicPlayActivity.class, play).setup().get();
        assertTrue(player.mediaPlayer.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(player.seekBar.getProgress() >= 9000);
        player.nextButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.mediaPlayer.getCurrentPosition() >= 14000);
        player.playButton.performClick();
        assertFalse(player.mediaPlayer.isPlaying());
    }
}
