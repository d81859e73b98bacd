/*
 * Binds typed references to the root and twelve child views of a browsing screen layout. They
 * include a WebView, three floating action buttons with two labels, two progress indicators, ad
 * containers and a nested search bar binding. inflate creates the layout and hands its root to
 * bind; bind may also be used on a root that already exists. bind wraps the browser toolbar first
 * through SearchBarBinding.bind, then looks up the remaining IDs in order. The first missing one
 * stops the search with a NullPointerException naming it. Fields are final and set once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.FendaVik.gallery.photos.video.R;
import com.anthonycr.progress.AnimatedProgressBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class WebMainBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Nested binding created from the browser toolbar view; views inside that bar are reached
     * through it.
     */
    @NonNull
    public final SearchBarBinding browserToolbar;

    /**
     * FloatingActionButton comes from the Material Components library, so the layout must use that
     * class or a subclass under each of these three IDs.
     */
    @NonNull
    public final FloatingActionButton downloadFab;

    @NonNull
    public final FloatingActionButton downloadImagesFab;

    @NonNull
    public final TextView downloadImagesText;

    @NonNull
    public final FloatingActionButton downloadVideoFab;

    @NonNull
    public final TextView downloadVideoText;

    @NonNull
    public final FrameLayout adContainer;

    /**
     * The layout must declare an AnimatedProgressBar, or a subclass of it, under this ID; a plain
     * ProgressBar there fails the cast on assignment. The progressBar field below is a separate,
     * standard ProgressBar.
     */
    @NonNull
    public final AnimatedProgressBar loadingProgress;

    @NonNull
    public final FrameLayout nativeContainer;

    @NonNull
    public final ImageView noInternetImage;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * A standard android.webkit.WebView; bind only finds it, and configuring or loading it is left
     * to callers.
     */
    @NonNull
    public final WebView webView;

    public WebMainBinding(@NonNull RelativeLayout rootView,
            @NonNull SearchBarBinding browserToolbar, @NonNull FloatingActionButton downloadFab,
            @NonNull FloatingActionButton downloadImagesFab, @NonNull TextView downloadImagesText,
            @NonNull FloatingActionButton downloadVideoFab, @NonNull TextView downloadVideoText,
            @NonNull FrameLayout adContainer, @NonNull AnimatedProgressBar loadingProgress,
            @NonNull FrameLayout nativeContainer, @NonNull ImageView noInternetImage,
            @NonNull ProgressBar progressBar, @NonNull WebView webView) {
        this.rootView = rootView;
        this.browserToolbar = browserToolbar;
        this.downloadFab = downloadFab;
        this.downloadImagesFab = downloadImagesFab;
        this.downloadImagesText = downloadImagesText;
        this.downloadVideoFab = downloadVideoFab;
        this.downloadVideoText = downloadVideoText;
        this.adContainer = adContainer;
        this.loadingProgress = loadingProgress;
        this.nativeContainer = nativeContainer;
        this.noInternetImage = noInternetImage;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach; parent only supplies layout params. If
        // attachToParent is true while parent is null, addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.cpgpv2198_2198_web_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebMainBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing one breaks out to the error below.
        int id;
        missingId: {
            // The nested binding is built before any other child is checked, so a failure inside
            // SearchBarBinding.bind propagates out before the buttons or the WebView are looked
            // up.
            id = R.id.Cpgpv2198_browser_toolbar;
            View browserToolbar = rootView.findViewById(id);
            if (browserToolbar == null) {
                break missingId;
            }
            // Nothing here catches exceptions, so whatever this nested bind throws leaves this
            // method unchanged.
            SearchBarBinding binding_browserToolbar = SearchBarBinding.bind(browserToolbar);

            id = R.id.Cpgpv2198_download_fab;
            FloatingActionButton downloadFab = rootView.findViewById(id);
            if (downloadFab == null) {
                break missingId;
            }

            id = R.id.Cpgpv2198_download_images_fab;
            FloatingActionButton downloadImagesFab = rootView.findViewById(id);
            if (downloadImagesFab == null) {
                break missingId;
            }

            id = R.id.Cpgpv2198_download_images_fab_text;
            TextView downloadImagesText = rootView.findViewById(id);
            if (downloadImagesText == null) {
                break missingId;
            }

            id = R.id.Cpgpv2198_download_video_fab;
            FloatingActionButton downloadVideoFab = rootView.findViewById(id);
            if (downloadVideoFab == null) {
                break missingId;
            }

            id = R.id.Cpgpv2198_download_video_fab_text;
            TextView downloadVideoText = rootView.findViewById(id);
            if (downloadVideoText == null) {
                break missingId;
            }

            id = R.id.Cpgpv2198_fl_ad1;
            FrameLayout adContainer = rootView.findViewById(id);
            if (adContainer == null) {
                break missingId;
            }

            // Two progress views are looked up under different IDs, each with its own type, so
            // each ID must carry its matching class in the layout.
            id = R.id.Cpgpv2198_loadingPageProgress;
            AnimatedProgressBar loadingProgress = rootView.findViewById(id);
            if (loadingProgress == null) {
                break missingId;
            }

            id = R.id.Cpgpv2198_native_container1;
            FrameLayout nativeContainer = rootView.findViewById(id);
            if (nativeContainer == null) {
                break missingId;
            }

            id = R.id.Cpgpv2198_no_internet;
            ImageView noInternetImage = rootView.findViewById(id);
            if (noInternetImage == null) {
                break missingId;
            }

            id = R.id.Cpgpv2198_progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            // Last lookup; reaching the return below means all twelve children were found.
            id = R.id.Cpgpv2198_simpleWebView;
            WebView webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }

            // The root is cast only at the end; a root that is not a RelativeLayout throws
            // ClassCastException here, after all child lookups have passed.
            return new WebMainBinding((RelativeLayout) rootView, binding_browserToolbar,
                    downloadFab, downloadImagesFab, downloadImagesText, downloadVideoFab,
                    downloadVideoText, adContainer, loadingProgress, nativeContainer, noInternetImage,
                    progressBar, webView);
        }
        // id still holds the ID that failed. For example, a missing WebView leaves the
        // simpleWebView ID in id, and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
