/*
 * Holds typed references to the views of one screen layout, so callers can reach them without
 * repeated lookups and casts. Callers either inflate the layout, which passes the new root
 * straight to bind, or hand an already inflated root to bind. bind finds each child by ID in a
 * fixed order and wraps the toolbar child in a TitleBarBinding. It builds the object only when
 * every lookup succeeds; the first missing ID ends the search with a NullPointerException that
 * names it. All fields are final and set once in the constructor, so a binding never changes after
 * bind returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.FendaVik.gallery.photos.video.R;

public final class DownloaderMainBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final FrameLayout adBannerContainer;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final FrameLayout nativeContainer;

    @NonNull
    public final FrameLayout nativeContainerBanner;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Nested binding for the toolbar child; views inside the toolbar are reached through it rather
     * than through fields of this class.
     */
    @NonNull
    public final TitleBarBinding toolbar;

    public DownloaderMainBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout adContainer, @NonNull FrameLayout adBannerContainer,
            @NonNull LinearLayout bottomLayout, @NonNull FrameLayout nativeContainer,
            @NonNull FrameLayout nativeContainerBanner, @NonNull RecyclerView recyclerView,
            @NonNull TitleBarBinding toolbar) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.adBannerContainer = adBannerContainer;
        this.bottomLayout = bottomLayout;
        this.nativeContainer = nativeContainer;
        this.nativeContainerBanner = nativeContainerBanner;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DownloaderMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent, so the root gets no layout params from a
        // parent and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DownloaderMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so parent only supplies layout params for the
        // root, and attaching happens below. With attachToParent true and parent null, addView
        // throws a NullPointerException.
        View root = inflater.inflate(R.layout.cpgpv2198_2198_video_downloader_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DownloaderMainBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing one breaks out to the error below.
        int id;
        missingId: {
            id = R.id.Cpgpv2198_fl_ad;
            FrameLayout adContainer = rootView.findViewById(id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.Cpgpv2198_fl_adbanner;
            FrameLayout adBannerContainer = rootView.findViewById(id);
            if (adBannerContainer == null) {
                break missingId;
            }

            id = R.id.Cpgpv2198_lytbottom;
            LinearLayout bottomLayout = rootView.findViewById(id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.Cpgpv2198_native_container;
            FrameLayout nativeContainer = rootView.findViewById(id);
            if (nativeContainer == null) {
                break missingId;
            }

            id = R.id.Cpgpv2198_native_containerbanner;
            FrameLayout nativeContainerBanner = rootView.findViewById(id);
            if (nativeContainerBanner == null) {
                break missingId;
            }

            id = R.id.Cpgpv2198_recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.Cpgpv2198_toolbar;
            // Read as a plain View because only TitleBarBinding needs its concrete type.
            View toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            // Nothing here catches exceptions, so any failure inside this nested bind propagates
            // straight out of this method.
            TitleBarBinding binding_toolbar = TitleBarBinding.bind(toolbar);

            // The root is cast only after every child has been found; the cast throws
            // ClassCastException if the root is not a RelativeLayout.
            return new DownloaderMainBinding((RelativeLayout) rootView, adContainer,
                    adBannerContainer, bottomLayout, nativeContainer, nativeContainerBanner,
                    recyclerView, binding_toolbar);
        }
        // id was reassigned before each lookup, so after a break it still holds the ID that
        // failed; getResourceName turns that integer back into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
