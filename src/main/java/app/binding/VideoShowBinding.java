/*
 * Binds typed references to the root and fourteen child views of one layout, including two ad
 * frames, two native containers, two RelativeLayout sections, action rows and a video view.
 * inflate creates the layout and calls bind; bind can also take an already inflated root. The
 * toolbar child is passed to ToolbarBinding.bind, and the result is stored in place of the raw
 * view, so toolbar views are reached through that nested object. Lookups run in a fixed order and
 * the first missing ID raises a NullPointerException naming it. The nested bind runs partway
 * through that order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.FendaVik.gallery.photos.video.R;

public final class VideoShowBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final FrameLayout adContainer1;

    @NonNull
    public final ImageView deleteImage;

    @NonNull
    public final ImageView playImage;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final LinearLayout downloadLayout;

    @NonNull
    public final FrameLayout nativeContainer;

    @NonNull
    public final FrameLayout nativeContainer1;

    @NonNull
    public final RelativeLayout imageRoot;

    @NonNull
    public final RelativeLayout videoRoot;

    @NonNull
    public final LinearLayout shareLayout;

    /**
     * Nested binding built by ToolbarBinding.bind from the view with the toolbar ID; its fields
     * come only from that view's subtree.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final ImageView vPlayButton;

    @NonNull
    public final VideoView videoView;

    public VideoShowBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adContainer,
            @NonNull FrameLayout adContainer1, @NonNull ImageView deleteImage, @NonNull ImageView playImage,
            @NonNull LinearLayout infoLayout, @NonNull LinearLayout downloadLayout,
            @NonNull FrameLayout nativeContainer, @NonNull FrameLayout nativeContainer1,
            @NonNull RelativeLayout imageRoot, @NonNull RelativeLayout videoRoot,
            @NonNull LinearLayout shareLayout, @NonNull ToolbarBinding toolbar,
            @NonNull ImageView vPlayButton, @NonNull VideoView videoView) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.adContainer1 = adContainer1;
        this.deleteImage = deleteImage;
        this.playImage = playImage;
        this.infoLayout = infoLayout;
        this.downloadLayout = downloadLayout;
        this.nativeContainer = nativeContainer;
        this.nativeContainer1 = nativeContainer1;
        this.imageRoot = imageRoot;
        this.videoRoot = videoRoot;
        this.shareLayout = shareLayout;
        this.toolbar = toolbar;
        this.vPlayButton = vPlayButton;
        this.videoView = videoView;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoShowBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching; the root gets only the layout params its own layout
        // declares.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoShowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; parent only shapes the root's layout params. If
        // attachToParent is true, parent must be non-null, or addView below throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.cpgpv2198_2198_show, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoShowBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing one breaks out to the error below.
        int id;
        missingId: {
            // This ID and the native container ID are also found in another screen's binding; each
            // binding only searches its own root, so the shared names do not clash.
            id = R.id.Cpgpv2198_fl_ad;
            FrameLayout adContainer = rootView.findViewById(id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.Cpgpv2198_fl_ad1;
            FrameLayout adContainer1 = rootView.findViewById(id);
            if (adContainer1 == null) {
                break missingId;
            }

            id = R.id.Cpgpv2198_imageView_Delete_imageShow;
            ImageView deleteImage = rootView.findViewById(id);
            if (deleteImage == null) {
                break missingId;
            }

            id = R.id.Cpgpv2198_imageView_play;
            ImageView playImage = rootView.findViewById(id);
            if (playImage == null) {
                break missingId;
            }

            id = R.id.Cpgpv2198_li1;
            LinearLayout infoLayout = rootView.findViewById(id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.Cpgpv2198_linearLayout_download_imageShow;
            LinearLayout downloadLayout = rootView.findViewById(id);
            if (downloadLayout == null) {
                break missingId;
            }

            id = R.id.Cpgpv2198_native_container;
            FrameLayout nativeContainer = rootView.findViewById(id);
            if (nativeContainer == null) {
                break missingId;
            }

            id = R.id.Cpgpv2198_native_container1;
            FrameLayout nativeContainer1 = rootView.findViewById(id);
            if (nativeContainer1 == null) {
                break missingId;
            }

            id = R.id.Cpgpv2198_rela_Image;
            RelativeLayout imageRoot = rootView.findViewById(id);
            if (imageRoot == null) {
                break missingId;
            }

            id = R.id.Cpgpv2198_rela_Video;
            RelativeLayout videoRoot = rootView.findViewById(id);
            if (videoRoot == null) {
                break missingId;
            }

            id = R.id.Cpgpv2198_share_imageShow;
            LinearLayout shareLayout = rootView.findViewById(id);
            if (shareLayout == null) {
                break missingId;
            }

            id = R.id.Cpgpv2198_toolbar;
            // Fetched as a plain View; ToolbarBinding.bind then casts it to RelativeLayout on its
            // own.
            View toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            // Runs before the v_play and videoView lookups. A missing child inside the toolbar, or
            // a toolbar that is not a RelativeLayout, therefore throws from ToolbarBinding before
            // those two IDs are checked, and the message then names the toolbar's child ID rather
            // than one of this layout's.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            id = R.id.Cpgpv2198_v_play;
            ImageView vPlayButton = rootView.findViewById(id);
            if (vPlayButton == null) {
                break missingId;
            }

            id = R.id.Cpgpv2198_videoView;
            VideoView videoView = rootView.findViewById(id);
            if (videoView == null) {
                break missingId;
            }

            // The root cast comes last, so a root that is not a RelativeLayout only fails after
            // every child lookup, including the nested toolbar bind, has succeeded.
            return new VideoShowBinding((RelativeLayout) rootView, adContainer, adContainer1,
                    deleteImage, playImage, infoLayout, downloadLayout, nativeContainer,
                    nativeContainer1, imageRoot, videoRoot, shareLayout, binding_toolbar,
                    vPlayButton, videoView);
        }
        // id holds whichever lookup failed last. For example, if the share row is missing, the
        // break happens there, and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
