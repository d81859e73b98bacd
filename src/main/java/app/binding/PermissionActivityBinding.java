/*
 * Binds the permission screen's views: two grant buttons, overlay and storage permission rows with
 * their images, and four ad frames. Its root is a LinearLayout rather than the RelativeLayout used
 * by the other bindings in this package, so the constructor and getRoot take that type. inflate
 * builds the tree from the permission layout and passes it to bind. bind checks ten IDs in order
 * and throws for the first one missing. All references are final and fixed at construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.FendaVik.gallery.photos.video.R;
import com.google.android.material.button.MaterialButton;

public final class PermissionActivityBinding {

  /**
   * Typed as LinearLayout to match the cast in bind, so the bound root must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under btnGrantPermisson. This and the done button are separate views, and this class
   * does not manage their visibility.
   */
  @NonNull
  public final MaterialButton grantPermissionButton;

  @NonNull
  public final MaterialButton grantPermissionDoneButton;

  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final FrameLayout adBannerFrame;

  @NonNull
  public final FrameLayout nativeContainer;

  @NonNull
  public final FrameLayout nativeContainerBanner;

  /**
   * Each of the two permission rows pairs a LinearLayout with an ImageView whose ID is the row's
   * ID plus an _image suffix.
   */
  @NonNull
  public final LinearLayout overlayPermissionLayout;

  @NonNull
  public final ImageView overlayPermissionImage;

  @NonNull
  public final LinearLayout storagePermissionLayout;

  @NonNull
  public final ImageView storagePermissionImage;

  public PermissionActivityBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton grantPermissionButton,
      @NonNull MaterialButton grantPermissionDoneButton, @NonNull FrameLayout adFrame,
      @NonNull FrameLayout adBannerFrame, @NonNull FrameLayout nativeContainer,
      @NonNull FrameLayout nativeContainerBanner,
      @NonNull LinearLayout overlayPermissionLayout, @NonNull ImageView overlayPermissionImage,
      @NonNull LinearLayout storagePermissionLayout,
      @NonNull ImageView storagePermissionImage) {
    this.rootView = rootView;
    this.grantPermissionButton = grantPermissionButton;
    this.grantPermissionDoneButton = grantPermissionDoneButton;
    this.adFrame = adFrame;
    this.adBannerFrame = adBannerFrame;
    this.nativeContainer = nativeContainer;
    this.nativeContainerBanner = nativeContainerBanner;
    this.overlayPermissionLayout = overlayPermissionLayout;
    this.overlayPermissionImage = overlayPermissionImage;
    this.storagePermissionLayout = storagePermissionLayout;
    this.storagePermissionImage = storagePermissionImage;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater only borrows parent for layout params and returns this
    // layout's own root.
    View root = inflater.inflate(R.layout.cpgpv2198_2198_init_activity_permisson, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each ID goes into id before its lookup, so a break leaves id holding the one that was
    // missing. For example, if both grant buttons are absent, only btnGrantPermisson is reported,
    // because the second lookup never runs.
    missingId: {
      id = R.id.Cpgpv2198_btnGrantPermisson;
      MaterialButton grantPermissionButton = rootView.findViewById(id);
      if (grantPermissionButton == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_btnGrantPermissonDone;
      MaterialButton grantPermissionDoneButton = rootView.findViewById(id);
      if (grantPermissionDoneButton == null) {
        break missingId;
      }

      // fl_ad maps to adFrame and fl_adbanner to adBannerFrame, so search by ID when tracing these
      // fields back to the layout.
      id = R.id.Cpgpv2198_fl_ad;
      FrameLayout adFrame = rootView.findViewById(id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_fl_adbanner;
      FrameLayout adBannerFrame = rootView.findViewById(id);
      if (adBannerFrame == null) {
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

      // The overlay row and its image are looked up separately, and either one missing stops the
      // bind.
      id = R.id.Cpgpv2198_overlay_permission;
      LinearLayout overlayPermissionLayout = rootView.findViewById(id);
      if (overlayPermissionLayout == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_overlay_permission_image;
      ImageView overlayPermissionImage = rootView.findViewById(id);
      if (overlayPermissionImage == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_storage_permission;
      LinearLayout storagePermissionLayout = rootView.findViewById(id);
      if (storagePermissionLayout == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_storage_permission_image;
      ImageView storagePermissionImage = rootView.findViewById(id);
      if (storagePermissionImage == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. A tree with all ten IDs but a different root type
      // fails here with ClassCastException.
      return new PermissionActivityBinding((LinearLayout) rootView, grantPermissionButton,
          grantPermissionDoneButton, adFrame, adBannerFrame, nativeContainer, nativeContainerBanner,
          overlayPermissionLayout, overlayPermissionImage, storagePermissionLayout,
          storagePermissionImage);
    }
    // Reached only through a break. The ID is resolved to its resource name so the
    // NullPointerException message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
