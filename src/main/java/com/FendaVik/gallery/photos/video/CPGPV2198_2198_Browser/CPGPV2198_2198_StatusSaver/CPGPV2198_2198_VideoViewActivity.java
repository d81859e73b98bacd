/*
 * Plays one video full screen. Its path comes from the "video" intent extra, and it offers
 * tap-to-toggle controls, a seek bar, and download and share buttons that act once an ad callback
 * completes. onCreate binds the views, starts playback, then attaches the click, completion,
 * prepared and seek-bar listeners. Playback state is shared through the playing and resumePlaying
 * flags and savedPosition, which the lifecycle methods, the prepared listener and the buttons all
 * read and write. updateProgress keeps the seek bar and time labels in step by reposting itself
 * while the video plays, and hideHandler hides the controls six seconds after they are shown.
 */
package com.FendaVik.gallery.photos.video.CPGPV2198_2198_Browser.CPGPV2198_2198_StatusSaver;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.FendaVik.gallery.photos.video.R;

import java.io.File;

import app.ads.AdCallback;
import app.ads.AdManager;

import statussaver.StatusDownloader;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MotionEventCompat;

/**
 * The activity is its own touch listener for frameLayout and its own gesture listener, so raw
 * touches and detected gestures both land in this class.
 */
public class CPGPV2198_2198_VideoViewActivity extends AppCompatActivity implements View.OnTouchListener, GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
    public AudioManager audioManager;
    /**
     * True while the pause button, control bar and top bar are visible; only hideControls and
     * showControls change it, and onSingleTapConfirmed branches on it.
     */
    public boolean controlsShown = true;
    public RelativeLayout controlsLayout;
    public ImageView downloadButton;
    public TextView decreaseText;
    /**
     * Playback position in milliseconds, taken in onPause and on back press and applied again by
     * onResume and the prepared listener; it is 0 until the first pause.
     */
    public int savedPosition;
    public String videoFilePath = "";

    public FrameLayout frameLayout;
    public File targetFile;
    public TextView currentTimeText;
    public ProgressDialog progressDialog;
    public GestureDetector gestureDetector;
    public Handler hideHandler;
    public Runnable hideRunnable;
    public Handler progressHandler;
    public Runnable progressRunnable;
    public TextView remainingTimeText;
    public ImageView pauseButton;
    public int screenHeight;
    public int screenWidth;
    public SeekBar seekBar;
    public TextView sizeText;
    public ImageView shareButton;
    /**
     * Read from the "pos" extra with a default of 0 and passed only to StatusDownloader.download.
     */
    public int startPosition;
    public RelativeLayout topBar;
    public VideoView videoView;

    public String videoPath;
    public boolean hasVideoPath = false;

    public boolean dragging = false;
    public boolean scrubbing = false;
    public boolean hideRequested = false;
    public boolean controlsToggled = true;

    public boolean landscape = true;
    /**
     * Nothing in this class changes it from true, so the back-press finish and the show branch of
     * onSingleTapConfirmed are always the ones taken here.
     */
    public boolean interactive = true;
    /**
     * playing mirrors the pause button's icon right now, while resumePlaying is the state the
     * prepared listener and onResume restore; the pause button sets both, and completion clears
     * both.
     */
    public boolean playing = true;
    public boolean resumePlaying = true;
    public boolean unusedFlag = false;
    public boolean unusedState = false;
    public boolean unusedOption = false;
    public TextView increaseText;

    /**
     * These static getters let the anonymous AdCallback classes read the activity's fields through
     * an explicit instance.
     */
    public static String getVideoPath(CPGPV2198_2198_VideoViewActivity viewActivity) {
        return viewActivity.videoFilePath;
    }

    public static int getStartPosition(CPGPV2198_2198_VideoViewActivity viewActivity) {
        return viewActivity.startPosition;
    }

    /**
     * Integer division drops the sub-second part and there is no hour field: 75500 ms gives 75 s,
     * or "1:15"; 65000 gives "1:05"; 3725000 gives "62:05".
     */
    public String formatTime(int milliseconds) {
        int totalSeconds = milliseconds / 1000;
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        String formattedTime = minutes + ":";
        if (seconds < 10) {
            formattedTime += "0";
        }
        return formattedTime + seconds;
    }

    public void hideControls() {
        pauseButton.setVisibility(View.GONE);
        controlsLayout.setVisibility(View.GONE);
        topBar.setVisibility(View.GONE);
        controlsShown = false;
    }

    /**
     * Each call builds a new Runnable and overwrites hideRunnable, so removeCallbacks in
     * onSingleTapConfirmed can only cancel the most recently scheduled one.
     */
    public void scheduleHideControls() {
        hideRunnable = new Runnable() {
            @Override
            public void run() {
               hideControls();
            }
        };
        hideHandler.postDelayed(hideRunnable, 6000);
    }

    /**
     * The seek bar's max is set to the duration in the prepared listener, so progress values here
     * are milliseconds. While playing, the method posts a runnable 1 ms later that calls it again
     * and refreshes both labels; once isPlaying is false the chain stops and the labels keep their
     * last text.
     */
    public void updateProgress() {
        seekBar.setProgress(videoView.getCurrentPosition());
        if (videoView.isPlaying()) {
            progressRunnable = new Runnable() {
                @Override
                public void run() {
                    updateProgress();
                    currentTimeText.setText(formatTime(videoView.getCurrentPosition()));
                    // Remaining time is duration minus position: with a 90000 ms video at 30000 ms
                    // the label shows "- 1:00".
                    remainingTimeText.setText("- " + formatTime(videoView.getDuration() - videoView.getCurrentPosition()));
                }
            };
            progressHandler.postDelayed(progressRunnable, 1L);
        }
    }

    public final void initPlayerListeners() {
        progressHandler = new Handler();
        // On every prepare, the listener seeks to savedPosition and sets the seek bar range before
        // choosing start or pause from resumePlaying; updateProgress then only loops if playback
        // actually started.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                if (resumePlaying) {
                    videoView.seekTo(savedPosition);
                    seekBar.setMax(videoView.getDuration());
                    videoView.start();
                } else {
                    videoView.seekTo(savedPosition);
                    seekBar.setMax(videoView.getDuration());
                    videoView.pause();
                }
                updateProgress();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek, so the setProgress calls made by updateProgress do not
                // feed back into seekTo.
                if (fromUser) {
                    updateProgress();
                    videoView.seekTo(progress);
                }
            }

            // Dragging pauses playback without touching playing, so onStopTrackingTouch can resume
            // only when the video was playing before the drag.
            public void onStartTrackingTouch(SeekBar seekBar) {
                videoView.pause();
               pauseButton.setImageResource(R.drawable.cpgpv2198_2198_dplay);
                updateProgress();
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                if (playing) {
                    pauseButton.setImageResource(R.drawable.cpgpv2198_2198_dpause);
                    videoView.start();
                    updateProgress();
                }
            }
        });
    }

    public final void initDisplayAndClickListeners() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // These are the display's pixel sizes, captured once when the listeners are set up.
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        pauseButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Toggles between pause and play, swapping the icon to show the action the next
                // tap will perform.
                if (playing) {
                    videoView.pause();
                    pauseButton.setImageResource(R.drawable.cpgpv2198_2198_dplay);
                    playing = false;
                } else {
                    videoView.start();
                   pauseButton.setImageResource(R.drawable.cpgpv2198_2198_dpause);
                    playing = true;
                }
                updateProgress();
                // Copying playing here means that leaving and returning to the activity restores
                // the user's last choice.
                resumePlaying = playing;
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            // At the end the video rewinds to 0 and stays paused, with resumePlaying cleared so a
            // later resume does not autoplay; the controls are shown and their auto-hide is
            // scheduled.
            public void onCompletion(MediaPlayer mp) {
                videoView.seekTo(0);
                videoView.pause();
                pauseButton.setImageResource(R.drawable.cpgpv2198_2198_dplay);
                playing = false;
                updateProgress();
                resumePlaying = false;
                currentTimeText.setText("0:00");
               showControls();
               scheduleHideControls();
            }
        });
    }

    /**
     * topBar is not bound here; onCreate binds it first, and showControls and hideControls need it
     * to be non-null.
     */
    public final void bindViews() {
        videoView = findViewById(R.id.Cpgpv2198_videoView);
        pauseButton = findViewById(R.id.Cpgpv2198_fsPause);
        seekBar = findViewById(R.id.Cpgpv2198_fsSeekbar);
        currentTimeText = findViewById(R.id.Cpgpv2198_fsFirstText);
        remainingTimeText = findViewById(R.id.Cpgpv2198_fsSecondText);
        frameLayout = findViewById(R.id.Cpgpv2198_frameLayout);
        controlsLayout = findViewById(R.id.Cpgpv2198_fsControls);
        sizeText = findViewById(R.id.Cpgpv2198_sizeText);
        increaseText = findViewById(R.id.Cpgpv2198_fsIncre);
        decreaseText = findViewById(R.id.Cpgpv2198_fsDecre);
        // Touches on the frame go to onTouch, which forwards each event to the gesture detector
        // created two lines below.
        frameLayout.setOnTouchListener(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        gestureDetector = new GestureDetector(this, this);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // SRC_IN tints the seek bar's progress drawable solid white.
        seekBar.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
    }

    public void showControls() {
        pauseButton.setVisibility(View.VISIBLE);
        controlsLayout.setVisibility(View.VISIBLE);
        topBar.setVisibility(View.VISIBLE);
        controlsShown = true;
    }

    @Override
    public void onBackPressed() {
        // Leaving waits for the ad callback: the position is stored and finish runs only inside
        // onComplete, and only while interactive is true.
        AdManager.getInstance(this).showFbInterstitialSlot(R.mipmap.ad_ic_launcher, CPGPV2198_2198_VideoViewActivity.this, new AdCallback() {
            @Override
            public void onComplete() {
                if (interactive) {
                    onPause();
                    savedPosition = videoView.getCurrentPosition();
                    finish();
                }
            }
        }, "", AdManager.innerClickCount);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cpgpv2198_2198_video_view);
        downloadButton = findViewById(R.id.Cpgpv2198_downloadvideo);
        shareButton = findViewById(R.id.Cpgpv2198_sharevideo);
        topBar = findViewById(R.id.Cpgpv2198_mTopBar);
        // hideHandler must exist before startVideo, which posts the auto-hide runnable on it.
        hideHandler = new Handler();
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        bindViews();
        // startVideo needs videoView from bindViews; progressHandler is created only in
        // initPlayerListeners, which updateProgress relies on.
        startVideo();
        initDisplayAndClickListeners();
        initPlayerListeners();
        progressDialog = new ProgressDialog(this);
        // The same extra startVideo read into videoPath; if it is absent, the File constructor
        // below throws NullPointerException.
        videoFilePath = getIntent().getStringExtra("video");
        Intent intent = getIntent();
        startPosition = intent.getIntExtra("pos", 0);
        targetFile = new File(videoFilePath);
        // Keeps the text after the last "/": "/storage/x/Statuses/abc.mp4" gives "abc.mp4".
        String name = targetFile.getAbsolutePath().substring(targetFile.getAbsolutePath().lastIndexOf("/") + 1);
        // Same file name inside the "Whatsz" folder on external storage
        File whatszDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Whatsz");
        if (!whatszDir.exists()) {
            // mkdir creates only this one directory level, and its result is not checked.
            whatszDir.mkdir();
        }
        // From here on targetFile points at the copy under Whatsz, not at the played file.
        targetFile = new File(whatszDir.getAbsolutePath(), name);
        downloadButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AdManager.getInstance(CPGPV2198_2198_VideoViewActivity.this).showInterstitialWithCount(R.mipmap.ad_ic_launcher, CPGPV2198_2198_VideoViewActivity.this, new AdCallback() {
                    @Override
                    public void onComplete() {
                        // Passes the played path and startPosition, not targetFile.
                        StatusDownloader.download(CPGPV2198_2198_VideoViewActivity.this, getVideoPath(CPGPV2198_2198_VideoViewActivity.this), getStartPosition(CPGPV2198_2198_VideoViewActivity.this));
                    }
                }, "", AdManager.mainClickCount);

            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AdManager.getInstance(CPGPV2198_2198_VideoViewActivity.this).showInterstitialWithCount(R.mipmap.ad_ic_launcher, CPGPV2198_2198_VideoViewActivity.this, new AdCallback() {
                    @Override
                    public void onComplete() {
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("video/*");
                        share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id=" + CPGPV2198_2198_VideoViewActivity.this.getPackageName());
                        // Uri.parse on a plain path gives a URI with no scheme; the stream is the
                        // played file, not the copy under the folder.
                        share.putExtra(Intent.EXTRA_STREAM, Uri.parse(getVideoPath(CPGPV2198_2198_VideoViewActivity.this)));
                        startActivity(Intent.createChooser(share, "Share Image Using"));

                    }
                }, "", AdManager.mainClickCount);

            }
        });
        findViewById(R.id.Cpgpv2198_imgBack).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CPGPV2198_2198_VideoViewActivity.this.onBackPressed();
            }
        });
        // Recomputed from the current configuration, overriding the field's initial true.
        landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public boolean onDoubleTap(MotionEvent event) {
        return true;
    }

    public boolean onDoubleTapEvent(MotionEvent event) {
        return false;
    }

    public boolean onDown(MotionEvent event) {
        return false;
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    public void onLongPress(MotionEvent event) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Captured after super.onPause so onResume can seek back to the same millisecond.
        savedPosition = videoView.getCurrentPosition();
    }

    @Override
    public void onResume() {
        super.onResume();
        // In the resumePlaying branch nothing calls start here; playback comes from startVideo or
        // the prepared listener.
        videoView.seekTo(savedPosition);
        if (resumePlaying) {
            playing = true;
            pauseButton.setImageResource(R.drawable.cpgpv2198_2198_dpause);
        } else {
            pauseButton.setImageResource(R.drawable.cpgpv2198_2198_dplay);
            videoView.pause();
            updateProgress();
        }
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // The width is read and discarded; returning true marks every scroll as consumed.
        frameLayout.getWidth();
        return true;
    }

    public void onShowPress(MotionEvent event) {
    }

    /**
     * Fires only for taps that are not part of a double tap. Hiding also cancels the pending
     * auto-hide, and showing schedules a new one.
     */
    public boolean onSingleTapConfirmed(MotionEvent event) {
        if (controlsShown) {
            hideControls();
            hideRequested = false;
            hideHandler.removeCallbacks(hideRunnable);
        } else if (interactive) {
           showControls();
           scheduleHideControls();
        } else {
            // Reached only when the controls are hidden and interactive is false.
            controlsToggled = !controlsToggled;
        }
        return true;
    }

    public boolean onSingleTapUp(MotionEvent event) {
        return true;
    }

    /**
     * Every event goes to the gesture detector first; the rest of the method runs only when the
     * masked action is ACTION_UP.
     */
    public boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        if (MotionEventCompat.getActionMasked(event) != MotionEvent.ACTION_UP) {
            return true;
        }
        // A finger lift ends any drag and restarts playback if the playing flag is set, keeping
        // the icon in step.
        scrubbing = false;
        dragging = false;
        if (playing) {
            videoView.start();
            pauseButton.setImageResource(R.drawable.cpgpv2198_2198_dpause);
            updateProgress();
        }
        return true;
    }

    public final void startVideo() {
        String videoPathFromIntent = getIntent().getStringExtra("video");
        videoPath = videoPathFromIntent;
        if (videoPathFromIntent != null) {
            // hasVideoPath turns true only for a non-null extra; playback starts right away and
            // the initially visible controls are queued to hide.
            hasVideoPath = true;
        }
        videoView.setVideoPath(videoPathFromIntent);
        videoView.start();
        scheduleHideControls();
    }
}
