/*
 * Collects typed references to the root and nineteen child views of one playback screen layout, so
 * callers can wire up its controls without repeated lookups. inflate creates the layout and hands
 * the root to bind; bind can also be called directly on a root that is already inflated. bind
 * looks up each ID in a fixed order and stops at the first one it cannot find, throwing a
 * NullPointerException with that ID's resource name. The toolbar child is held directly as a
 * RelativeLayout, not wrapped in a nested binding. Every field is final, set once by the
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.FendaVik.gallery.photos.video.R;

public final class VideoSavedBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView deleteButton;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final FrameLayout playerFrame;

    /**
     * The fs-prefixed text, button and seek bar fields below are each looked up from the root, not
     * from inside this container, so bind still succeeds if they sit elsewhere in the tree.
     */
    @NonNull
    public final RelativeLayout fullscreenControls;

    @NonNull
    public final TextView fsDecrease;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView fsIncrease;

    @NonNull
    public final ImageView pauseButton;

    @NonNull
    public final TextView secondText;

    /**
     * findViewById returns whatever view carries the ID, and the assignment to this SeekBar field
     * throws ClassCastException if that view is of another class.
     */
    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final ImageView shareImage;

    @NonNull
    public final FrameLayout nativeContainer;

    @NonNull
    public final RelativeLayout firstRow;

    @NonNull
    public final TextView sizeText;

    @NonNull
    public final TextView title;

    /**
     * The field type fixes what the layout must use under this ID: a RelativeLayout or a subclass
     * of it.
     */
    @NonNull
    public final RelativeLayout toolbar;

    @NonNull
    public final VideoView videoView;

    /**
     * Typed as a plain View, so the layout may use any view class under this ID.
     */
    @NonNull
    public final View overlayView;

    public VideoSavedBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton,
            @NonNull ImageView deleteButton, @NonNull FrameLayout adContainer,
            @NonNull FrameLayout playerFrame, @NonNull RelativeLayout fullscreenControls,
            @NonNull TextView fsDecrease, @NonNull TextView firstText, @NonNull TextView fsIncrease,
            @NonNull ImageView pauseButton, @NonNull TextView secondText, @NonNull SeekBar seekBar,
            @NonNull ImageView shareImage, @NonNull FrameLayout nativeContainer,
            @NonNull RelativeLayout firstRow, @NonNull TextView sizeText, @NonNull TextView title,
            @NonNull RelativeLayout toolbar, @NonNull VideoView videoView,
            @NonNull View overlayView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.deleteButton = deleteButton;
        this.adContainer = adContainer;
        this.playerFrame = playerFrame;
        this.fullscreenControls = fullscreenControls;
        this.fsDecrease = fsDecrease;
        this.firstText = firstText;
        this.fsIncrease = fsIncrease;
        this.pauseButton = pauseButton;
        this.secondText = secondText;
        this.seekBar = seekBar;
        this.shareImage = shareImage;
        this.nativeContainer = nativeContainer;
        this.firstRow = firstRow;
        this.sizeText = sizeText;
        this.title = title;
        this.toolbar = toolbar;
        this.videoView = videoView;
        this.overlayView = overlayView;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoSavedBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching, so the root's layout params come only from the
        // layout itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoSavedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never forwarded to the inflater; attaching, if asked for, is done by
        // addView below. Calling with attachToParent true and a null parent throws a
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.cpgpv2198_2198_video_saved, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoSavedBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing one breaks out to the error below.
        int id;
        missingId: {
            // The lookup order decides which ID is reported when several are absent. For example,
            // if both the delete and title views are missing, the break happens at delete, and the
            // message names delete.
            id = R.id.Cpgpv2198_back;
            ImageView backButton = rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.Cpgpv2198_delete;
            ImageView deleteButton = rootView.findViewById(id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.Cpgpv2198_fl_ad1;
            FrameLayout adContainer = rootView.findViewById(id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.Cpgpv2198_frameLayout;
            FrameLayout playerFrame = rootView.findViewById(id);
            if (playerFrame == null) {
                break missingId;
            }

            id = R.id.Cpgpv2198_fsControls;
            RelativeLayout fullscreenControls = rootView.findViewById(id);
            if (fullscreenControls == null) {
                break missingId;
            }

            id = R.id.Cpgpv2198_fsDecre;
            TextView fsDecrease = rootView.findViewById(id);
            if (fsDecrease == null) {
                break missingId;
            }

            id = R.id.Cpgpv2198_fsFirstText;
            TextView firstText = rootView.findViewById(id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.Cpgpv2198_fsIncre;
            TextView fsIncrease = rootView.findViewById(id);
            if (fsIncrease == null) {
                break missingId;
            }

            id = R.id.Cpgpv2198_fsPause;
            ImageView pauseButton = rootView.findViewById(id);
            if (pauseButton == null) {
                break missingId;
            }

            id = R.id.Cpgpv2198_fsSecondText;
            TextView secondText = rootView.findViewById(id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.Cpgpv2198_fsSeekbar;
            SeekBar seekBar = rootView.findViewById(id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.Cpgpv2198_imgShare;
            ImageView shareImage = rootView.findViewById(id);
            if (shareImage == null) {
                break missingId;
            }

            id = R.id.Cpgpv2198_native_container1;
            FrameLayout nativeContainer = rootView.findViewById(id);
            if (nativeContainer == null) {
                break missingId;
            }

            id = R.id.Cpgpv2198_reFirst;
            RelativeLayout firstRow = rootView.findViewById(id);
            if (firstRow == null) {
                break missingId;
            }

            id = R.id.Cpgpv2198_sizeText;
            TextView sizeText = rootView.findViewById(id);
            if (sizeText == null) {
                break missingId;
            }

            // findViewById returns the first match in the tree, so only one view with this ID can
            // be bound here.
            id = R.id.Cpgpv2198_title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.Cpgpv2198_toolbar;
            RelativeLayout toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.Cpgpv2198_videoView;
            VideoView videoView = rootView.findViewById(id);
            if (videoView == null) {
                break missingId;
            }

            id = R.id.Cpgpv2198_view;
            View overlayView = rootView.findViewById(id);
            if (overlayView == null) {
                break missingId;
            }

            // The root is cast only after all nineteen children were found. A root that is not a
            // RelativeLayout fails here with ClassCastException, not with the missing-view error
            // below.
            return new VideoSavedBinding((RelativeLayout) rootView, backButton, deleteButton,
                    adContainer, playerFrame, fullscreenControls, fsDecrease, firstText, fsIncrease,
                    pauseButton, secondText, seekBar, shareImage, nativeContainer, firstRow,
                    sizeText, title, toolbar, videoView, overlayView);
        }
        // After a break, id still holds the failed lookup's value. For example, a missing seek bar
        // leaves the fsSeekbar ID in id, and the message ends with that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
