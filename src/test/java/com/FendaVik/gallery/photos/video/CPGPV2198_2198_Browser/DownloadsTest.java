/*
 * Robolectric tests cover the image and video downloads screens, the audio list and the music
 * player. They work on empty files created under the folders StoragePaths fixes. put makes an
 * empty file along with its parent folders, and item lays a RecyclerView out so a view holder
 * exists for a position. Those folders are shared across the run, so the empty-folder test deletes
 * leftovers first. The unlistable-folder test moves the folders aside and puts them back in
 * finally. Player tests register media info with ShadowMediaPlayer before the player activity
 * opens a file.
 */
package com.FendaVik.gallery.photos.video.CPGPV2198_2198_Browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.FendaVik.gallery.photos.video.R;

import common.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    /**
     * Creates a zero-byte file and returns it; an existing file at that path is truncated to zero
     * bytes.
     */
    static File put(String dir, String name) throws Exception {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        new FileOutputStream(file).close();
        return file;
    }

    static View item(RecyclerView list, int position) {
        // Without an exact measure and layout the list creates no view holders,
        // findViewHolderForAdapterPosition returns null, and the itemView access throws. 4000
        // pixels of height leaves room for the first rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void imageDownloadsShowInAGridWithAdSlotsAndTabs() throws Exception {
        // Four images give five grid items: the four files plus a null entry at index 3.
        for (int i = 0; i < 4; i++) {
            put(StoragePaths.imageDownloadDir, i + ".jpg");
        }
        CPGPV2198_2198_DownloadsImageActivity activity = Robolectric.buildActivity(CPGPV2198_2198_DownloadsImageActivity.class).setup().get();
        assertEquals(5, activity.gridItems.size());
        assertEquals(null, activity.gridItems.get(3));
        // With files present, the empty-state text is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.Cpgpv2198_text_view).getVisibility());
        // Tapping the first thumbnail starts the viewer with that file's absolute path in the
        // "path" extra.
        item(activity.binding.downloadsCompletedList, 0).findViewById(R.id.Cpgpv2198_downloadThumnail).performClick();
        Intent show = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.gridItems.get(0).getAbsolutePath(), show.getStringExtra("path"));

        // The video tab starts the video downloads screen once the main looper runs, and this
        // screen then finishes.
        activity.binding.videoSelect.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CPGPV2198_2198_DownloadsVideoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyVideoFolderShowsTheEmptyView() throws Exception {
        // The folder's path is fixed once per run, so files another test downloaded may be there.
        org.apache.commons.io.FileUtils.deleteDirectory(new File(StoragePaths.videoDownloadDir));
        // The folder is recreated empty, so the screen finds nothing to list instead of finding no
        // folder.
        new File(StoragePaths.videoDownloadDir).mkdirs();
        CPGPV2198_2198_DownloadsVideoActivity activity = Robolectric.buildActivity(CPGPV2198_2198_DownloadsVideoActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.Cpgpv2198_text_view).getVisibility());
        assertEquals(View.GONE, activity.binding.downloadsCompletedList.getVisibility());
    }

    @Test
    public void downloadFoldersThatCannotBeListedLeaveTheListsEmpty() throws Exception {
        File images = new File(StoragePaths.imageDownloadDir);
        File videos = new File(StoragePaths.videoDownloadDir);
        File imagesAside = new File(images.getPath() + ".aside");
        File videosAside = new File(videos.getPath() + ".aside");
        // Moving both folders aside frees their paths, so plain files can take them. Both screens
        // must then end with empty lists.
        images.renameTo(imagesAside);
        videos.renameTo(videosAside);
        try {
            // a file where each folder should be
            put(images.getParent(), images.getName());
            put(videos.getParent(), videos.getName());
            assertEquals(0, Robolectric.buildActivity(CPGPV2198_2198_DownloadsImageActivity.class).setup().get().gridItems.size());
            assertEquals(0, Robolectric.buildActivity(CPGPV2198_2198_DownloadsVideoActivity.class).setup().get().gridItems.size());
        } finally {
            // Restores the real folders even when an assertion fails, because later tests use the
            // same paths.
            images.delete();
            videos.delete();
            imagesAside.renameTo(images);
            videosAside.renameTo(videos);
        }
    }

    @Test
    public void playerClosesOnAFileItCannotPlayAndReleasesItsPlayerWhenLeft() throws Exception {
        String dir = RuntimeEnvironment.getApplication().getCacheDir().getPath();
        // No media info is registered for this empty file, so the player cannot set it up and must
        // finish.
        CPGPV2198_2198_MusicPlayActivity broken = Robolectric.buildActivity(CPGPV2198_2198_MusicPlayActivity.class,
                new Intent().putExtra("data", put(dir, "broken.mp3").getPath())).setup().get();
        assertTrue(broken.isFinishing());

        File song = put(dir, "tune.mp3");
        // MediaInfo(180000, 0) gives a 180-second track with no preparation delay, so playback can
        // start during setup.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(song)), new ShadowMediaPlayer.MediaInfo(180000, 0));
        ActivityController<CPGPV2198_2198_MusicPlayActivity> player = Robolectric.buildActivity(CPGPV2198_2198_MusicPlayActivity.class,
                new Intent().putExtra("data", song.getPath())).setup();
        MediaPlayer mediaPlayer = player.get().mediaPlayer;
        assertTrue(mediaPlayer.isPlaying());
        // Pausing, stopping and destroying the activity must release the player. Idling one second
        // lets any posted release run, and END is the shadow state after release.
        player.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(mediaPlayer).getState());
    }

    @Test
    public void audioDownloadPlaysInThePlayer() throws Exception {
        // Registers the app's media provider under the "media" authority so the audio list's
        // queries reach it.
        Robolectric.setupContentProvider(device.MediaProvider.class, "media");
        // StoragePaths fixed its folders in the first test's storage: the device's shared storage is that volume.
        ShadowEnvironment.setExternalStorageDirectory(new File(StoragePaths.rootDir).getParentFile().getParentFile().toPath());
        File song = put(StoragePaths.rootDir, "song.mp3");
        // An ID3v2.3 tag whose TPE1 frame names the artist.
        Files.write(song.toPath(), ByteBuffer.allocate(27).put("ID3".getBytes()).put(new byte[]{3, 0, 0, 0, 0, 0, 17})
                .put("TPE1".getBytes()).putInt(7).putShort((short) 0).put((byte) 0).put("Artist".getBytes()).array());
        // The upper-case extension still counts as audio. It is backdated 60000 ms and has no tag,
        // so the assertions find it at index 1 with "<unknown>" as artist.
        File untagged = put(StoragePaths.rootDir, "clip.MP3");
        untagged.setLastModified(song.lastModified() - 60000);
        // Neither the picture here nor the MP3 under Music is listed, which leaves two entries.
        put(StoragePaths.rootDir, "photo.jpg");
        put(Environment.getExternalStorageDirectory() + "/Music", "elsewhere.mp3");
        CPGPV2198_2198_MyAudioListActivity list = Robolectric.buildActivity(CPGPV2198_2198_MyAudioListActivity.class).setup().get();
        assertEquals(2, list.audioFiles.size());
        assertEquals(untagged.getPath(), list.audioFiles.get(1)[0]);
        assertEquals("<unknown>", list.audioFiles.get(1)[2]);
        // Each row holds the path at index 0 and the artist at index 2. Tapping the first row
        // starts the player with these values in the "data" and "artist" extras.
        item(list.binding.downloadsCompletedList, 0).performClick();
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(song.getPath(), play.getStringExtra("data"));
        assertEquals("Artist", play.getStringExtra("artist"));

        // Without media info for this file the player could not open it, as the broken.mp3 case
        // shows.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(song)), new ShadowMediaPlayer.MediaInfo(180000, 0));
        CPGPV2198_2198_MusicPlayActivity player = Robolectric.buildActivity(CPGPV2198_2198_MusicPlayActivity.class, play).setup().get();
        assertTrue(player.mediaPlayer.isPlaying());
        // Ten simulated seconds advance the shadow player's position and run the player's posted
        // seek-bar updates.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(player.seekBar.getProgress() >= 9000);
        // From about ten seconds in, the next button must move playback to at least 14000.
        player.nextButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.mediaPlayer.getCurrentPosition() >= 14000);
        // The play button toggles, so pressing it during playback pauses.
        player.playButton.performClick();
        assertFalse(player.mediaPlayer.isPlaying());
    }
}
