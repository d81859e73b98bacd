/*
 * Plays one video file whose path, display name and duration text come from intent extras, with a
 * seek bar, time labels, a play/pause toggle and a details dialog. onCreate binds the views and
 * calls initVideoPlayer, which starts playback and registers the prepared, completion and seek-bar
 * listeners. Once the video is prepared, progressUpdater reruns every 200 ms on the shared handler
 * to sync the icon, the seek bar and both time labels. The seek bar's stop-tracking callback and
 * the updater share skipProgressUpdate, so one sync is skipped after a seek. onPause saves the
 * position and onResume restores or pauses, except on the first resume.
 */
package com.FendaVik.gallery.photos.video.CPGPV2198_2198_Gallery.CPGPV2198_2198_Video;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.FendaVik.gallery.photos.video.R;

import gallery.VaultFileUtils;

import app.ads.AdCallback;
import app.ads.AdManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class CPGPV2198_2198_VideoPlayActivity extends androidx.appcompat.app.AppCompatActivity implements View.OnClickListener {

    public ImageView backButton;
    public CardView playPauseCard;
    public ImageView moreButton;
    public ImageView centerPlayPauseIcon;
    public TextView currentTimeText, totalTimeText, titleText;
    public RelativeLayout centerLayout;
    public LinearLayout bottomLayout;
    public Toolbar toolbar;
    public String filePath, fileName, duration;
    /**
     * Position in milliseconds, captured in onPause and passed to seekTo in onResume when the
     * video is not playing at that point.
     */
    public int savedPosition = 0;
    public VideoView videoView;
    public SeekBar seekBar;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * progressUpdater runs on the UI thread and can touch views.
     */
    public Handler handler = new Handler();
    /**
     * Lets the onResume that follows onCreate return early, so the playback that initVideoPlayer
     * has just started is left alone.
     */
    public boolean isFirstResume = true;
    /**
     * Set after a seek; the next updater tick clears it instead of writing the seek bar's
     * progress.
     */
    public boolean skipProgressUpdate = false;

    /**
     * Pads each part to two digits and drops the hour part when it is zero, so 65000 ms gives
     * "01:05".
     */
    public String formatTime(int durationInMillis) {
        long millis = durationInMillis;
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        // Minutes past the hour, so 3723000 ms gives "01:02:03".
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(hours);
        // Seconds past the minute: for 3723000 ms this is 3723 minus 62 * 60, which is 3.
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) -
                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis));

        String minuteString = minutes < 10 ? "0" + minutes : String.valueOf(minutes);
        String secondString = seconds < 10 ? "0" + seconds : String.valueOf(seconds);
        String hourString = hours < 10 ? "0" + hours : String.valueOf(hours);

        if (hours == 0) {
            return minuteString + ":" + secondString;
        } else {
            return hourString + ":" + minuteString + ":" + secondString;
        }
    }

    /**
     * Posts only the first run; progressUpdater reposts itself, so one call starts a loop that
     * lasts until removeCallbacks is called.
     */
    public void scheduleProgressUpdate() {
        handler.postDelayed(progressUpdater, 200);
    }

    /**
     * Each tick picks the center icon from isPlaying, syncs the seek bar unless the skip flag is
     * set, and refreshes both time labels.
     */
    public Runnable progressUpdater = new Runnable() {
        public void run() {
            if (videoView != null) {
                if (videoView.isPlaying()) {
                    centerPlayPauseIcon.setImageDrawable(getResources().getDrawable(R.drawable.cpgpv2198_2198_ic_pause));
                } else {
                    centerPlayPauseIcon.setImageDrawable(getResources().getDrawable(R.drawable.cpgpv2198_2198_ic_play));
                }

                if (!skipProgressUpdate) {
                    seekBar.setProgress(videoView.getCurrentPosition());
                } else {
                    skipProgressUpdate = false;
                }

                totalTimeText.setText(formatTime(videoView.getDuration()));
                currentTimeText.setText(formatTime(videoView.getCurrentPosition()));
            }
            // Reposts even when videoView is null, so the loop stops only through removeCallbacks
            // in onStartTrackingTouch or onDestroy.
            handler.postDelayed(this, 200);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cpgpv2198_2198_video_play);

        titleText = findViewById(R.id.Cpgpv2198_txt_title);
        videoView = findViewById(R.id.Cpgpv2198_video_view);
        seekBar = findViewById(R.id.Cpgpv2198_video_seek);
        totalTimeText = findViewById(R.id.Cpgpv2198_txt_video_total_dur);
        currentTimeText = findViewById(R.id.Cpgpv2198_txt_video_current_dur);
        toolbar = findViewById(R.id.Cpgpv2198_toolbar);
        bottomLayout = findViewById(R.id.Cpgpv2198_lout_bottom);
        centerPlayPauseIcon = findViewById(R.id.Cpgpv2198_iv_center_play_pause);
        playPauseCard = findViewById(R.id.Cpgpv2198_btn_play_pause);
        backButton = findViewById(R.id.Cpgpv2198_iv_back);
        moreButton = findViewById(R.id.Cpgpv2198_iv_more);
        centerLayout = findViewById(R.id.Cpgpv2198_lout_center);
        // All four views share this activity as their listener; onClick tells them apart by view
        // ID.
        playPauseCard.setOnClickListener(this);
        backButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        centerLayout.setOnClickListener(this);
        ButterKnife.bind(this);

        initVideoPlayer();
    }

    /**
     * Does nothing when there is no intent, which leaves filePath, fileName and duration null.
     */
    public final void initVideoPlayer() {
        Intent intent = getIntent();
        if (intent != null) {
            filePath = intent.getStringExtra("FilePath");
            fileName = intent.getStringExtra("FileName");
            duration = intent.getStringExtra("Duration");
            titleText.setText(fileName);
            videoView.setVideoPath(filePath);
            videoView.requestFocus();
            // start is called right after the path is set and before the listeners below are
            // attached.
            videoView.start();
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    centerPlayPauseIcon.setImageDrawable(getResources().getDrawable(R.drawable.cpgpv2198_2198_ic_pause));
                    currentTimeText.setText(formatTime(videoView.getCurrentPosition()));
                    // The seek bar's max is the duration in milliseconds, so its progress values
                    // are positions that can go straight to seekTo.
                    seekBar.setMax(videoView.getDuration());
                    // Whole seconds: 125000 ms becomes 125, which gives mins 2 and secs 5.
                    int totalSeconds = mediaPlayer.getDuration() / 1000;
                    int hours = totalSeconds / 60 / 60;
                    int mins = (totalSeconds / 60) - (hours * 60);
                    // For 3725 seconds: hours is 1, mins is 62 minus 60, which is 2, and secs is
                    // 3725 minus 3600 minus 120, which is 5, giving "01:02:05".
                    int secs = totalSeconds - (hours * 3600) - (mins * 60);
                    totalTimeText.setText(hours == 0 ? String.format("%02d:%02d", mins, secs) : String.format("%02d:%02d:%02d", hours, mins, secs));
                    seekBar.setProgress(videoView.getCurrentPosition());
                    // The updater loop starts only here, once the duration and seek bar range are
                    // known.
                    scheduleProgressUpdate();
                }
            });

            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // Shows the play icon when playback ends; the updater keeps running and also
                    // shows play, since the video is no longer playing.
                    centerPlayPauseIcon.setVisibility(View.VISIBLE);
                    centerPlayPauseIcon.setImageDrawable(getResources().getDrawable(R.drawable.cpgpv2198_2198_ic_play));
                }
            });


            // Nothing happens while the thumb moves; the seek is applied only on release, in
            // onStopTrackingTouch.
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Pause the video when the user starts dragging the SeekBar
                    if (videoView != null) {
                        videoView.pause();
                    }
                    // Stops the loop so ticks do not pull the thumb back to the playing position
                    // while the user drags it.
                    handler.removeCallbacks(progressUpdater);
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Resume the video at the new position when the user stops dragging the SeekBar
                    int seekPosition = seekBar.getProgress();
                    if (videoView != null) {
                        // The progress is in milliseconds because the max was set to the duration
                        // in onPrepared.
                        videoView.seekTo(seekPosition);
                        currentTimeText.setText(formatTime(videoView.getCurrentPosition()));
                        if (!videoView.isPlaying()) {
                            videoView.start();
                        }
                        // Skip the next progress sync so the seek bar keeps the chosen position.
                        skipProgressUpdate = true;
                        // Restarts the loop that onStartTrackingTouch removed.
                        scheduleProgressUpdate();
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Cpgpv2198_btn_play_pause:
                if (videoView.isPlaying()) {
                    videoView.pause();
                    centerPlayPauseIcon.setImageDrawable(getResources().getDrawable(R.drawable.cpgpv2198_2198_ic_play));
                } else {
                    videoView.start();
                    centerPlayPauseIcon.setImageDrawable(getResources().getDrawable(R.drawable.cpgpv2198_2198_ic_pause));
                }
                break;
            case R.id.Cpgpv2198_iv_back:
                onBackPressed();
                break;
            case R.id.Cpgpv2198_iv_more:
                // Pauses before the dialog opens and sets the play icon to match.
                if (videoView.isPlaying()) {
                    videoView.pause();
                    centerPlayPauseIcon.setImageDrawable(getResources().getDrawable(R.drawable.cpgpv2198_2198_ic_play));
                }
                showDetailsDialog();
                break;
            case R.id.Cpgpv2198_lout_center:
                // The toolbar's visibility stands for all three views, which are always shown or
                // hidden together.
                if (toolbar.getVisibility() == View.VISIBLE) {
                    toolbar.setVisibility(View.GONE);
                    playPauseCard.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.GONE);
                } else {
                    toolbar.setVisibility(View.VISIBLE);
                    playPauseCard.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Opens a dialog at the bottom of the window with a transparent background. Format, size,
     * modified time and resolution are filled only when the file exists. Duration and path always
     * come from the intent extras.
     */
    public final void showDetailsDialog() {
        final Dialog dialog = new Dialog(this, R.style.cpgpv2198_WideDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.cpgpv2198_2198_dialog_details);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM);


        final TextView format = dialog.findViewById(R.id.Cpgpv2198_txt_format);
        final TextView modifiedDate = dialog.findViewById(R.id.Cpgpv2198_txt_time);
        final TextView videoResolution = dialog.findViewById(R.id.Cpgpv2198_txt_resolution);
        final TextView fileSize = dialog.findViewById(R.id.Cpgpv2198_txt_file_size);
        final TextView fileTime = dialog.findViewById(R.id.Cpgpv2198_txt_duration);
        final TextView fileLocation = dialog.findViewById(R.id.Cpgpv2198_txt_path);
        final RelativeLayout okButton = dialog.findViewById(R.id.Cpgpv2198_btn_ok);
        // This local variable hides the field of the same name and refers to the dialog's own
        // title view.
        final TextView titleText = dialog.findViewById(R.id.Cpgpv2198_txt_title);
        titleText.setText(fileName);
        File file = new File(filePath);
        if (file.exists()) {
            format.setText(VaultFileUtils.getMimeType(filePath));
            fileSize.setText(Formatter.formatShortFileSize(this, file.length()));
            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy HH:mm a");
            String strDate = sdf.format(file.lastModified());
            modifiedDate.setText(strDate);
            try {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(filePath);
                // extractMetadata can return null; requireNonNull then throws, and like a failed
                // parse this lands in the catch, which hides the resolution row.
                int height = Integer.parseInt(Objects.requireNonNull(
                        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)));
                int width = Integer.parseInt(Objects.requireNonNull(
                        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)));
                // Width comes first, so a 1920 by 1080 video shows "1920X1080".
                videoResolution.setText(width + "X" + height);
                videoResolution.setVisibility(View.VISIBLE);
            } catch (Exception exception) {
                exception.printStackTrace();
                videoResolution.setVisibility(View.GONE);
            }
        }
        fileTime.setText(duration);
        fileLocation.setText(filePath);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Saves the position in either case. When playing, it also pauses, shows the controls and sets
     * the play icon.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (videoView == null) return;
        if (videoView.isPlaying()) {
            videoView.pause();
            savedPosition = videoView.getCurrentPosition();
            toolbar.setVisibility(View.VISIBLE);
            playPauseCard.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            centerPlayPauseIcon.setImageDrawable(getResources().getDrawable(R.drawable.cpgpv2198_2198_ic_play));
        } else {
            savedPosition = videoView.getCurrentPosition();
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // The first resume comes right after onCreate, where playback has just started, so it is
        // skipped.
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }

        if (videoView == null) return;
        // If the video is still playing, it is paused and the controls are shown. Otherwise
        // playback resumes from the position saved in onPause.
        if (videoView.isPlaying()) {
            videoView.pause();
            centerPlayPauseIcon.setImageDrawable(getResources().getDrawable(R.drawable.cpgpv2198_2198_ic_play));
            toolbar.setVisibility(View.VISIBLE);
            playPauseCard.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            videoView.seekTo(savedPosition);
            videoView.start();
            centerPlayPauseIcon.setImageDrawable(getResources().getDrawable(R.drawable.cpgpv2198_2198_ic_pause));
        }
    }

    /**
     * Pauses the video and passes control to AdManager. The activity finishes only when the
     * callback's onComplete runs, since super.onBackPressed is never called.
     */
    @Override
    public void onBackPressed() {
        if (videoView.isPlaying()) {
            videoView.pause();
        }
        AdManager.getInstance(this).showFbInterstitialSlot(R.mipmap.ad_ic_launcher, this, new AdCallback() {
            @Override
            public void onComplete() {
                CPGPV2198_2198_VideoPlayActivity.this.finish();
            }
        }, "", AdManager.innerClickCount);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, the 200 ms loop would keep reposting itself after the activity is
        // destroyed.
        handler.removeCallbacks(progressUpdater);
    }
}
