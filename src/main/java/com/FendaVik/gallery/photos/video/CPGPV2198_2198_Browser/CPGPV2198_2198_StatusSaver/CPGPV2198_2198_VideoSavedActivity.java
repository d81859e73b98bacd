/*
 * Plays one video whose path arrives in the "video" extra, with a seek bar, elapsed and remaining
 * time labels, a play/pause button, and delete and share actions. onCreate wires it in order:
 * setupGestures routes touches to onTouch, loadVideo sets the path, starts playback and schedules
 * the auto-hide, setupControls adds button and completion handling, and setupPlayerListeners
 * creates the progress handler and the prepared and seek listeners. The playing, resumePlaying and
 * savedPosition fields carry play state between the listeners and onPause/onResume. A single tap
 * toggles the controls, which hide themselves six seconds after being shown, and delete and share
 * run only after an interstitial ad completes.
 */
package com.FendaVik.gallery.photos.video.CPGPV2198_2198_Browser.CPGPV2198_2198_StatusSaver;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.Toast;

import com.FendaVik.gallery.photos.video.R;

import statussaver.LocaleActivity;
import statussaver.MediaCache;

import java.io.File;

import app.binding.VideoSavedBinding;

import app.ads.AdCallback;

import app.ads.AdManager;

import androidx.core.view.MotionEventCompat;

public class CPGPV2198_2198_VideoSavedActivity extends LocaleActivity implements View.OnTouchListener, GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
    public VideoSavedBinding binding;
    public boolean landscape = true;
    public boolean controlsVisible = true;
    public boolean tapHandled = false;
    public Handler hideHandler;
    public Handler progressHandler;
    public Runnable progressRunnable;
    public Runnable hideRunnable;
    public int screenWidth;
    public int screenHeight;
    public GestureDetector gestureDetector;
    public AudioManager audioManager;
    public String videoPath;

    public File videoFile;

    /**
     * Whether playback should continue after onPrepared or onResume; it copies playing after each
     * button press and is set false when the video completes.
     */
    public boolean resumePlaying = true;

    public boolean playing = true;
    /**
     * Position in milliseconds, captured in onPause and used as the seek target by onResume and
     * onPrepared; 0 on first prepare.
     */
    public int savedPosition;
    /**
     * While true, its only value in this class, a tap on hidden controls shows them; otherwise the
     * tap would only flip tapToggled.
     */
    public boolean canShowControls = true;
    public boolean tapToggled = true;
    public boolean horizontalGesture = false;
    public boolean verticalGesture = false;
    public boolean hasVideo = false;

    /**
     * Static accessor that the delete handler uses to reach the path from inside nested callbacks.
     */
    public static String getVideoUri(CPGPV2198_2198_VideoSavedActivity activity) {
        return activity.videoUri;
    }
    public String videoUri = "";

    /**
     * Builds minutes:seconds with a two-digit seconds part and no hour field. Example: 75300 gives
     * 75 s, which becomes "1:15"; 65000 becomes "1:05"; 3600000 becomes "60:00".
     */
    public String formatTime(int millis) {
        int seconds = millis / 1000;
        String text = seconds / 60 + ":";
        seconds %= 60;
        if (seconds < 10) {
            text = text + "0";
        }

        return text + seconds;
    }

    public void hideControls() {
        binding.pauseButton.setVisibility(View.GONE);
        binding.fullscreenControls.setVisibility(View.GONE);
        binding.firstRow.setVisibility(View.GONE);
        this.controlsVisible = false;
    }

    /**
     * Each call replaces hideRunnable, so onSingleTapConfirmed can cancel only the latest one;
     * runnables posted earlier still fire.
     */
    public void scheduleHideControls() {
        this.hideRunnable = new Runnable() {
            public void run() {
                hideControls();
            }
        };
        this.hideHandler.postDelayed(this.hideRunnable, 6000L);
    }

    /**
     * Sets the seek bar right away, and while the video plays posts a runnable 1 ms later that
     * calls this method again and refreshes both labels, so the loop runs until playback stops.
     * The labels change only inside that runnable. progressHandler must already exist, which is
     * why setupPlayerListeners has to run before any call made during playback.
     */
    public void updateProgress() {
        binding.seekBar.setProgress(binding.videoView.getCurrentPosition());
        if (binding.videoView.isPlaying()) {
            this.progressRunnable = new Runnable() {
                @Override
                public void run() {
                    updateProgress();
                    binding.firstText.setText(formatTime(binding.videoView.getCurrentPosition()));
                    // Remaining time, e.g. duration 90000 minus position 30000 gives 60000, shown
                    // as "- 1:00".
                    String formatted = formatTime(binding.videoView.getDuration() - binding.videoView.getCurrentPosition());

                    binding.secondText.setText("- " + formatted);
                }
            };
            this.progressHandler.postDelayed(this.progressRunnable, 1L);
        }

    }

    public final void setupPlayerListeners() {
        this.progressHandler = new Handler();
        binding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mediaPlayer) {
                if (resumePlaying) {
                    binding.videoView.seekTo(savedPosition);
                    // Max is the duration in milliseconds, so seek-bar progress and seekTo use the
                    // same unit.
                    binding.seekBar.setMax(binding.videoView.getDuration());
                    binding.videoView.start();
                } else {
                    binding.videoView.seekTo(savedPosition);
                    binding.seekBar.setMax(binding.videoView.getDuration());
                    binding.videoView.pause();
                }

                updateProgress();
            }
        });
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // updateProgress's own setProgress also fires this callback; this check keeps
                // those calls from seeking the video again.
                if (fromUser) {
                    updateProgress();
                    binding.videoView.seekTo(progress);
                }

            }

            // Playback pauses while the thumb is dragged and resumes on release only if the user
            // had it playing.
            public void onStartTrackingTouch(SeekBar seekBar) {
                binding.videoView.pause();
                binding.pauseButton.setImageResource(R.drawable.cpgpv2198_2198_dplay);
                updateProgress();
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                if (playing) {
                    binding.pauseButton.setImageResource(R.drawable.cpgpv2198_2198_dpause);
                    binding.videoView.start();
                    updateProgress();
                }

            }
        });
    }
    public final void setupControls() {
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.screenHeight = metrics.heightPixels;
        this.screenWidth = metrics.widthPixels;
        binding.pauseButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (playing) {
                    binding.videoView.pause();
                    binding.pauseButton.setImageResource(R.drawable.cpgpv2198_2198_dplay);
                    playing = false;
                } else {
                    binding.videoView.start();
                    binding.pauseButton.setImageResource(R.drawable.cpgpv2198_2198_dpause);
                    playing = true;
                }

                updateProgress();
                // Kept in step so a later onResume or onPrepared restores the state the user
                // picked.
                resumePlaying = playing;
            }
        });
        binding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mediaPlayer) {
                // On completion the video rewinds to the start and stays paused; the controls are
                // shown and then queued to hide again.
                binding.videoView.seekTo(0);
                binding.videoView.pause();
                binding.pauseButton.setImageResource(R.drawable.cpgpv2198_2198_dplay);
                playing = false;
                updateProgress();
                resumePlaying = false;
                binding.firstText.setText("0:00");
                showControls();
                scheduleHideControls();
            }
        });
    }


    public final void setupGestures() {
        // Touches on the player frame reach onTouch, which feeds gestureDetector, so the detector
        // must be created here before the first touch arrives.
        binding.playerFrame.setOnTouchListener(this);
        // Stops the screen from sleeping during playback.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.gestureDetector = new GestureDetector(this, this);
        this.audioManager = (AudioManager)this.getSystemService(Context.AUDIO_SERVICE);
        binding.seekBar.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
    }

    public void showControls() {
        binding.pauseButton.setVisibility(View.VISIBLE);
        binding.fullscreenControls.setVisibility(View.VISIBLE);
        binding.firstRow.setVisibility(View.VISIBLE);
        this.controlsVisible = true;
    }

    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).showInterstitialWithCount(R.mipmap.ad_ic_launcher, CPGPV2198_2198_VideoSavedActivity.this, new AdCallback() {
            @Override
            public void onComplete() {
                finish();
            }
        }, "", AdManager.backClickCount);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = VideoSavedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AdManager.getInstance(this).showBannerFromStart(binding.nativeContainer, AdManager.bannerAdIds[1], "");
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        this.hideHandler = new Handler();
        this.audioManager = (AudioManager)this.getSystemService(Context.AUDIO_SERVICE);
        // Read from the same extra that loadVideo reads into videoPath; this copy is the one the
        // delete action uses.
        this.videoUri = this.getIntent().getStringExtra("video");
        this.videoFile = new File(this.videoUri);
        this.setupGestures();
        this.loadVideo();
        this.setupControls();
        this.setupPlayerListeners();
        binding.deleteButton.setVisibility(View.VISIBLE);

        binding.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The delete flow shows the ad first; only its completion opens the confirm
                // dialog, and cancel simply dismisses it.
                AdManager.getInstance(CPGPV2198_2198_VideoSavedActivity.this).showInterstitialWithCount(R.mipmap.ad_ic_launcher, CPGPV2198_2198_VideoSavedActivity.this, new AdCallback() {
                    @Override
                    public void onComplete() {

                        final Dialog dialog = new Dialog(CPGPV2198_2198_VideoSavedActivity.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCancelable(true);
                        dialog.setContentView(R.layout.cpgpv2198_2198_delete_dialog);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.findViewById(R.id.Cpgpv2198_btn_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();

                            }
                        });
                        dialog.findViewById(R.id.Cpgpv2198_btn_okay).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.cancel();

                                try {
                                    File file = new File(getVideoUri(CPGPV2198_2198_VideoSavedActivity.this));
                                    // If deletion fails it returns silently, with no toast, and
                                    // the screen stays open; on success a toast shows and
                                    // onBackPressed runs, which passes through another
                                    // interstitial before finishing.
                                    if (!file.delete()) return;
                                    Toast.makeText(CPGPV2198_2198_VideoSavedActivity.this, "Delete", Toast.LENGTH_SHORT).show();
                                    onBackPressed();
                                } catch (ArrayIndexOutOfBoundsException ignored) {
                                }
                            }

                        });
                        dialog.show();

                    }
                }, "", AdManager.innerClickCount);
            }
        });
        binding.shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(CPGPV2198_2198_VideoSavedActivity.this).showInterstitialWithCount(R.mipmap.ad_ic_launcher, CPGPV2198_2198_VideoSavedActivity.this, new AdCallback() {
                    @Override
                    public void onComplete() {


                        // Sharing starts only after the ad callback completes.
                        MediaCache.share(CPGPV2198_2198_VideoSavedActivity.this);
                    }
                }, "", AdManager.innerClickCount);
            }
        });
        // Records whether the activity started in landscape orientation.
        this.landscape = this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Consuming double taps means GestureDetector delivers onSingleTapConfirmed only for taps that
     * are not part of a double tap.
     */
    public boolean onDoubleTap(MotionEvent event) {
        return true;
    }

    public boolean onDoubleTapEvent(MotionEvent event) {
        return false;
    }

    public boolean onDown(MotionEvent event) {
        return false;
    }

    public boolean onFling(MotionEvent first, MotionEvent second, float velocityX, float velocityY) {
        return false;
    }

    public void onLongPress(MotionEvent event) {
    }

    public void onPause() {
        super.onPause();
        this.savedPosition = binding.videoView.getCurrentPosition();
    }

    /**
     * Restores the saved position. When resumePlaying is true it only marks the state as playing
     * and shows the pause icon, without calling start here; otherwise it pauses and refreshes the
     * seek bar.
     */
    public void onResume() {
        super.onResume();
        binding.videoView.seekTo(this.savedPosition);
        if (this.resumePlaying) {
            this.playing = true;
            binding.pauseButton.setImageResource(R.drawable.cpgpv2198_2198_dpause);
        } else {
            binding.pauseButton.setImageResource(R.drawable.cpgpv2198_2198_dplay);
            binding.videoView.pause();
            this.updateProgress();
        }

    }

    public boolean onScroll(MotionEvent first, MotionEvent second, float distanceX, float distanceY) {
        return true;
    }

    public void onShowPress(MotionEvent event) {
    }

    /**
     * Three cases: visible controls are hidden and the pending auto-hide is cancelled; hidden
     * controls are shown and a fresh hide is scheduled; otherwise tapToggled is flipped.
     */
    public boolean onSingleTapConfirmed(MotionEvent event) {
        if (this.controlsVisible) {
            this.hideControls();
            this.tapHandled = false;
            this.hideHandler.removeCallbacks(this.hideRunnable);
        } else if (this.canShowControls) {
            this.showControls();
            this.scheduleHideControls();
        } else {
            this.tapToggled = !this.tapToggled;
        }

        return true;
    }

    public boolean onSingleTapUp(MotionEvent event) {
        return true;
    }

    /**
     * The detector sees every event first. ACTION_UP clears the gesture flags
     * and resumes playback if the user had it playing.
     */
    public boolean onTouch(View view, MotionEvent event) {
        this.gestureDetector.onTouchEvent(event);
        switch(MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN:
            default:
                break;
            case MotionEvent.ACTION_UP:
                this.horizontalGesture = false;
                this.verticalGesture = false;
                // Every finger lift on the frame while playing calls start again and restarts the
                // progress loop.
                if (this.playing) {
                    binding.videoView.start();
                    binding.pauseButton.setImageResource(R.drawable.cpgpv2198_2198_dpause);
                    this.updateProgress();
                }
        }

        // Returning true keeps this listener receiving the rest of the gesture; without it,
        // ACTION_UP would not arrive.
        return true;
    }

    /**
     * hasVideo becomes true only for a non-null path, but setVideoPath and start run either way.
     * VideoView holds the start request until the media is prepared.
     */
    public final void loadVideo() {
        this.videoPath = this.getIntent().getStringExtra("video");
        if (this.videoPath != null) {
            this.hasVideo = true;
        }

        binding.videoView.setVideoPath(this.videoPath);
        binding.videoView.start();
        this.scheduleHideControls();
    }
}
