/*
 * Keeps final, typed references to the views of a saved-image screen: back, delete and share
 * icons, the image, a title, a toolbar container, two ad frames and one plain view. inflate builds
 * the tree and passes it to bind. bind checks each required ID in turn and either builds the
 * binding or throws, naming the first missing ID. Unlike the videos binding, the toolbar here is
 * held as a plain RelativeLayout, not a nested binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.FendaVik.gallery.photos.video.R;

public final class ImageSavedBinding {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final FrameLayout flAd1;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView share;

  @NonNull
  public final FrameLayout nativeContainer1;

  @NonNull
  public final TextView title;

  /**
   * Held as the container view itself, so any children inside it must be looked up by the caller.
   */
  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final View view;

  public ImageSavedBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView delete, @NonNull FrameLayout flAd1, @NonNull ImageView image,
      @NonNull ImageView share, @NonNull FrameLayout nativeContainer1, @NonNull TextView title,
      @NonNull RelativeLayout toolbar, @NonNull View view) {
    this.rootView = rootView;
    this.back = back;
    this.delete = delete;
    this.flAd1 = flAd1;
    this.image = image;
    this.share = share;
    this.nativeContainer1 = nativeContainer1;
    this.title = title;
    this.toolbar = toolbar;
    this.view = view;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageSavedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageSavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to create layout params. Attaching, if requested, happens on
    // the next lines, so the returned binding always wraps this layout's own root.
    View root = inflater.inflate(R.layout.cpgpv2198_2198_image_saved, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageSavedBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is written to id before its lookup. Breaking out therefore leaves id naming the
    // missing view and skips every later check.
    missingId: {
      id = R.id.Cpgpv2198_back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_delete;
      ImageView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_fl_ad1;
      FrameLayout flAd1 = rootView.findViewById(id);
      if (flAd1 == null) {
        break missingId;
      }

      // Field names and IDs differ here: image is found under imageview, and share under imgShare.
      id = R.id.Cpgpv2198_imageview;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_imgShare;
      ImageView share = rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_native_container1;
      FrameLayout nativeContainer1 = rootView.findViewById(id);
      if (nativeContainer1 == null) {
        break missingId;
      }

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

      id = R.id.Cpgpv2198_view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Requires the root itself to be a RelativeLayout. The ID checks say nothing about the
      // root's type, so a mismatched root fails here with ClassCastException.
      return new ImageSavedBinding((RelativeLayout) rootView, back, delete, flAd1, image, share,
          nativeContainer1, title, toolbar, view);
    }
    // Reached only after a break. The resource name lookup makes the exception message show the
    // ID's name instead of its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
