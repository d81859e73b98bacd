/*
 * Collects the main screen's views into final fields: three LinearLayout entries for download,
 * gallery and web search, two ad frames, two native containers, and a nested toolbar binding.
 * inflate builds the tree and passes it to bind. bind fetches eight IDs in order, wraps the
 * toolbar view in a ToolbarBinding, and throws naming the first missing ID. No state is shared
 * between instances; each call to bind or inflate yields a new binding over its own tree.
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

import com.FendaVik.gallery.photos.video.R;

public final class MainActivityBinding {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final FrameLayout adFrame1;

  @NonNull
  public final LinearLayout downloadLayout;

  @NonNull
  public final LinearLayout galleryButtonLayout;

  @NonNull
  public final LinearLayout webSearchLayout;

  @NonNull
  public final FrameLayout nativeContainer;

  @NonNull
  public final FrameLayout nativeContainerBanner;

  /**
   * A nested binding for the toolbar, built by ToolbarBinding.bind from the view found under the
   * toolbar ID.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  public MainActivityBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adFrame,
      @NonNull FrameLayout adFrame1, @NonNull LinearLayout downloadLayout,
      @NonNull LinearLayout galleryButtonLayout, @NonNull LinearLayout webSearchLayout,
      @NonNull FrameLayout nativeContainer, @NonNull FrameLayout nativeContainerBanner,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.adFrame1 = adFrame1;
    this.downloadLayout = downloadLayout;
    this.galleryButtonLayout = galleryButtonLayout;
    this.webSearchLayout = webSearchLayout;
    this.nativeContainer = nativeContainer;
    this.nativeContainerBanner = nativeContainerBanner;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns this layout's root, with layout params taken from parent
    // when one is given.
    View root = inflater.inflate(R.layout.cpgpv2198_2198_init_activity_main, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id. A break therefore carries out the ID that failed, and
    // later lookups are skipped.
    missingId: {
      id = R.id.Cpgpv2198_fl_ad;
      FrameLayout adFrame = rootView.findViewById(id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_fl_ad1;
      FrameLayout adFrame1 = rootView.findViewById(id);
      if (adFrame1 == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_ll_download;
      LinearLayout downloadLayout = rootView.findViewById(id);
      if (downloadLayout == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_ll_gallery_btn;
      LinearLayout galleryButtonLayout = rootView.findViewById(id);
      if (galleryButtonLayout == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_ll_web_search;
      LinearLayout webSearchLayout = rootView.findViewById(id);
      if (webSearchLayout == null) {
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

      id = R.id.Cpgpv2198_toolbar;
      // Fetched as a plain View because it is used only as the argument to ToolbarBinding.bind.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after all seven other required views and the toolbar view have been found. In
      // the videos binding, by contrast, two lookups still follow this call.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new MainActivityBinding((RelativeLayout) rootView, adFrame, adFrame1, downloadLayout,
          galleryButtonLayout, webSearchLayout, nativeContainer, nativeContainerBanner,
          binding_toolbar);
    }
    // Reached only through a break. getResourceName supplies the ID's name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
