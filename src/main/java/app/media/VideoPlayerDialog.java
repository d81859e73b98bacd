/*
 * Shows a dialog that plays one DownloadInfo's URL in a VideoView with media controls, plus a
 * button that opens RenameDialog for that item. onCreateDialog inflates the layout, binds the
 * views and restores any saved position. onStart then calls startPlayback, which sets the source
 * and listeners, and onStop stops playback. The position is kept in playTime and saved under the
 * play_time key, so playback resumes after the dialog is recreated.
 */
package app.media;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.FendaVik.gallery.photos.video.R;

import dialogs.RenameDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;

public class VideoPlayerDialog extends AppCompatDialogFragment {
	public TextView bufferingText;
	public Context appContext;

	public VideoView videoView;

	public final DownloadInfo item;

	public int playTime;

	public VideoPlayerDialog(DownloadInfo item) {
		this.playTime = 0;
		this.item = item;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Below Android N the video pauses here; from N on it keeps playing until onStop stops it.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
			this.videoView.pause();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		// This key must match the one read back in onCreateDialog; the saved value is in
		// milliseconds, from VideoView.getCurrentPosition.
		bundle.putInt("play_time", this.videoView.getCurrentPosition());
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs after onCreateDialog has bound videoView and bufferingText, which startPlayback
		// needs.
		startPlayback();
	}

	@Override
	public void onStop() {
		super.onStop();
		stopPlayback();
	}

	@Override
	public Dialog onCreateDialog(Bundle bundle) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View view = getActivity().getLayoutInflater().inflate(R.layout.cpgpv2198_2198_video_player, null);
		appContext = getContext();
		// The Close button's listener does nothing, since AlertDialog dismisses the dialog on any
		// button press.
		builder.setView(view).setPositiveButton(this.appContext.getString(R.string.cpgpv2198_Close), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
			}
		}).setNegativeButton(this.appContext.getString(R.string.cpgpv2198_DownloadNow), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
				// Assumes the context is a FragmentActivity; any other host throws
				// ClassCastException.
				new RenameDialog(VideoPlayerDialog.this.item).show(((FragmentActivity) VideoPlayerDialog.this.appContext).getSupportFragmentManager(), "Example");
			}
		});
		this.videoView = view.findViewById(R.id.Cpgpv2198_videoview);
		this.bufferingText = view.findViewById(R.id.Cpgpv2198_buffering_textview);
		if (bundle != null) {
			this.playTime = bundle.getInt("play_time");
		}
		MediaController mediaController = new MediaController(view.getContext());
		mediaController.setMediaPlayer(this.videoView);
		this.videoView.setMediaController(mediaController);
		return builder.create();
	}

	// Falls back to a bundled raw resource when the value is not a URL
	public final Uri parseUri(String value) {
		if (URLUtil.isValidUrl(value)) {
			return Uri.parse(value);
		}
		return Uri.parse("android.resource://" + getActivity().getPackageName() + "/raw/" + value);
	}

	public final void startPlayback() {
		this.bufferingText.setVisibility(View.VISIBLE);
		this.videoView.setVideoURI(parseUri(this.item.getUrl()));
		this.videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
				// Returning false leaves the error unhandled, so VideoView's own error handling
				// runs.
				return false;
			}
		});
		this.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mediaPlayer) {
				VideoPlayerDialog.this.bufferingText.setVisibility(View.INVISIBLE);
				// With no saved time the video seeks to 1 ms; a saved playTime of 5000 resumes at
				// 5 seconds.
				int position = 1;
				if (VideoPlayerDialog.this.playTime > 0) {
					position = VideoPlayerDialog.this.playTime;
				}
				VideoPlayerDialog.this.videoView.seekTo(position);
				VideoPlayerDialog.this.videoView.start();
			}
		});
		this.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mediaPlayer) {
				// Rewinds to the start when playback ends but does not start it again.
				VideoPlayerDialog.this.videoView.seekTo(0);
			}
		});
	}

	public final void stopPlayback() {
		this.videoView.stopPlayback();
	}

}
