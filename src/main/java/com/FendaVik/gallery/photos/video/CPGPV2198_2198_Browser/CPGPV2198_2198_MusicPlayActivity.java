/*
 * Plays one audio file, named by the "data" extra, with a seek bar and 5-second skip buttons.
 * onCreate builds a MediaPlayer, starts it and begins a 100 ms Handler loop that copies the
 * playback position into startTime and the seek bar. The skip buttons run from ad callbacks and
 * move startTime forward or back. Leaving through back stops playback after an interstitial
 * callback, and onDestroy stops the loop and releases the player.
 */
package com.FendaVik.gallery.photos.video.CPGPV2198_2198_Browser;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.ads.AdCallback;
import app.ads.AdManager;

import com.FendaVik.gallery.photos.video.R;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

public class CPGPV2198_2198_MusicPlayActivity extends AppCompatActivity {

	public ImageView playButton, nextButton, prevButton;
	public TextView nameView, artistView;
    public SeekBar seekBar;

    public Handler handler;
    public MediaPlayer mediaPlayer;
	/**
	 * Last known position in milliseconds, written by the update loop and by the skip buttons.
	 */
	public double startTime = 0;
	/**
	 * Track length in milliseconds, read once in onCreate.
	 */
	public double finalTime = 0;
	/**
	 * Skip step of 5000 ms in each direction.
	 */
	public final int forwardTime = 5000;
	public final int backwardTime = 5000;

	@Override
	public void onBackPressed() {
        AdManager.getInstance(this).showInterstitialWithCount(R.mipmap.ad_ic_launcher, this,
				new AdCallback() {
					@Override
					public void onComplete() {
						// Playback stops only if it is running; finish then follows.
						if (mediaPlayer.isPlaying()) {
							mediaPlayer.stop();
						}
						finish();
					}
				}, "", AdManager.innerClickCount);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cpgpv2198_2198_music_play);

		Intent intent = getIntent();
		// The "data" extra must hold a path: new File(null) would throw before any view is set up.
		String path = intent.getStringExtra("data");
		String title = intent.getStringExtra("title");
		String artist = intent.getStringExtra("artist");

		Uri uri = Uri.fromFile(new File(path));

		nameView = findViewById(R.id.Cpgpv2198_name);
		artistView = findViewById(R.id.Cpgpv2198_artist);

		playButton = findViewById(R.id.Cpgpv2198_start);
		prevButton = findViewById(R.id.Cpgpv2198_prev);
		nextButton = findViewById(R.id.Cpgpv2198_next);

		nameView.setText(title);
		artistView.setText(artist);
		seekBar = findViewById(R.id.Cpgpv2198_sBar);
		seekBar.setClickable(false);

		mediaPlayer = MediaPlayer.create(CPGPV2198_2198_MusicPlayActivity.this, uri);
		// A file the player cannot open gives no player; the screen then closes.
		if (mediaPlayer == null) {
			finish();
			return;
		}
		mediaPlayer.start();

		finalTime = mediaPlayer.getDuration();
		startTime = mediaPlayer.getCurrentPosition();

		// The seek bar range matches the duration, so one unit is one millisecond.
		seekBar.setMax((int) finalTime);
		startTime = mediaPlayer.getCurrentPosition();
		seekBar.setProgress((int) startTime);


		// Sets the icon the play button's handling gives a playing song; the bar then follows it.
		playButton.setImageResource(R.drawable.cpgpv2198_2198_dplay);
		handler = new Handler();
		// The loop starts 100 ms after playback and keeps rescheduling itself.
		handler.postDelayed(updateSongTime, 100);

		playButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mediaPlayer != null) {
					if (mediaPlayer.isPlaying()) {
						playButton.setImageResource(R.drawable.cpgpv2198_2198_dpause);
						mediaPlayer.pause();
					} else {
						playButton.setImageResource(R.drawable.cpgpv2198_2198_dplay);
						mediaPlayer.start();
					}
				}
			}
		});

		prevButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				AdManager.getInstance(CPGPV2198_2198_MusicPlayActivity.this).showInterstitialWithCount(R.mipmap.ad_ic_launcher, CPGPV2198_2198_MusicPlayActivity.this, new AdCallback() {


							@Override
							public void onComplete() {
								// The skip back happens only when the result stays above zero: at
								// 12000 ms it seeks to 7000, but at 4000 nothing changes.
								if ((int) startTime - backwardTime > 0) {
									startTime = startTime - backwardTime;
									mediaPlayer.seekTo((int) startTime);
								}
							}
						},
						"",
						AdManager.mainClickCount);
			}
		});

		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				AdManager.getInstance(CPGPV2198_2198_MusicPlayActivity.this).showInterstitialWithCount(R.mipmap.ad_ic_launcher, CPGPV2198_2198_MusicPlayActivity.this, new AdCallback() {


							@Override
							public void onComplete() {
								// The skip forward happens only while the target stays within the
								// duration: at 8000 ms in a 12000 ms track it seeks to 13000? No,
								// 13000 > 12000, so nothing happens; at 6000 it seeks to 11000.
								if ((int) startTime + forwardTime <= finalTime) {
									startTime = startTime + forwardTime;
									mediaPlayer.seekTo((int) startTime);
								}
							}
						},
						"",
						AdManager.mainClickCount);
			}
		});

		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean
					fromUser) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// A drag seeks the player only while it is playing; a drag while paused is dropped
				// and the next loop tick moves the bar back.
				if (mediaPlayer != null && mediaPlayer.isPlaying()) {
					mediaPlayer.seekTo(seekBar.getProgress());
				}
			}
		});
	}


	public final Runnable updateSongTime = new Runnable() {
		public void run() {
			// startTime is refreshed every tick, so the skip buttons always count from the last
			// polled position.
			startTime = mediaPlayer.getCurrentPosition();
			seekBar.setProgress((int) startTime);
			handler.postDelayed(this, 100);
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The null check also covers the handler: when the player could not be created, onCreate
		// returned before the handler existed.
		if (mediaPlayer != null) {
			handler.removeCallbacks(updateSongTime);
			mediaPlayer.release();
		}
	}
}
