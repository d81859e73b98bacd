/*
 * Drives the video player screen through Robolectric in one test. The screen is launched with a
 * temporary file's path, name and a duration string as intent extras. The test then checks, in
 * order: play/pause toggling, hiding and showing the controls with a tap on the centre, resuming
 * at the earlier position after an activity pause, the details dialog, time formatting, and the
 * total-time label set when the VideoView reports it is prepared.
 */
package com.FendaVik.gallery.photos.video.CPGPV2198_2198_Gallery.CPGPV2198_2198_Video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import com.FendaVik.gallery.photos.video.R;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The player plays, pauses, toggles its controls, keeps its place across pause and shows details. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {
    /**
     * TemporaryFolder gives every test a fresh directory, so the clip file needs no cleanup and
     * its path differs between runs.
     */
    @Rule public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void playPauseControlsResumeAndDetails() throws Exception {
        File clip = dir.newFile("clip.mp4");
        // The "Duration" extra is a ready-made string; the details dialog shows it unchanged
        // (checked further down), separately from the total time the screen formats itself.
        Intent i = new Intent().putExtra("FilePath", clip.getPath()).putExtra("FileName", "clip.mp4").putExtra("Duration", "01:02:03");
        ActivityController<CPGPV2198_2198_VideoPlayActivity> c = Robolectric.buildActivity(CPGPV2198_2198_VideoPlayActivity.class, i).setup();
        CPGPV2198_2198_VideoPlayActivity a = c.get();
        assertEquals("clip.mp4", ((TextView) a.findViewById(R.id.Cpgpv2198_txt_title)).getText().toString());
        assertTrue(a.videoView.isPlaying());

        a.findViewById(R.id.Cpgpv2198_btn_play_pause).performClick();
        assertFalse(a.videoView.isPlaying());
        a.findViewById(R.id.Cpgpv2198_btn_play_pause).performClick();
        assertTrue(a.videoView.isPlaying());

        a.findViewById(R.id.Cpgpv2198_lout_center).performClick();
        assertEquals(View.GONE, a.toolbar.getVisibility());
        assertEquals(View.GONE, a.bottomLayout.getVisibility());
        a.findViewById(R.id.Cpgpv2198_lout_center).performClick();
        assertEquals(View.VISIBLE, a.toolbar.getVisibility());

        // Seeking and pausing before the lifecycle pause means a playing video at 5000 afterwards
        // can only come from the activity restoring its position and restarting playback on
        // resume.
        a.videoView.seekTo(5000);
        a.videoView.pause();
        c.pause().resume();
        assertTrue(a.videoView.isPlaying());
        assertEquals(5000, a.videoView.getCurrentPosition());

        a.findViewById(R.id.Cpgpv2198_iv_more).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(clip.getPath(), ((TextView) d.findViewById(R.id.Cpgpv2198_txt_path)).getText().toString());
        assertEquals("01:02:03", ((TextView) d.findViewById(R.id.Cpgpv2198_txt_duration)).getText().toString());
        // 3723000 ms is 3600000 (1 h) + 120000 (2 min) + 3000 (3 s), so the expected "01:02:03"
        // needs each part padded to two digits.
        assertEquals("01:02:03", a.formatTime(3723000));

        // An hour-long video's total time keeps its hours.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getPath()), new ShadowMediaPlayer.MediaInfo(3723000, 0));
        // ShadowMediaPlayer can prepare only a data source it has info for; the info registered
        // above lets prepare() succeed and report a 3723000 ms duration.
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(clip.getPath());
        player.prepare();
        // Calls the listener the activity registered on its VideoView with the prepared player, so
        // the total-time label is computed from 3723000 ms.
        shadowOf(a.videoView).getOnPreparedListener().onPrepared(player);
        assertEquals("01:02:03", ((TextView) a.findViewById(R.id.Cpgpv2198_txt_video_total_dur)).getText().toString());
    }
}
