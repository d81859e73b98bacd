/*
 * Binds the views of an image viewer screen into final, typed fields: back, download and share
 * icons, the image, a title, a toolbar container, two ad frames and one plain view. Its IDs match
 * the saved-image binding except that download replaces delete. bind therefore succeeds on any
 * tree with a RelativeLayout root that carries these nine IDs, whichever layout it came from.
 * inflate creates the tree and defers to bind.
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

public final class ImageViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView download;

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

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final View view;

  public ImageViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView download, @NonNull FrameLayout flAd1, @NonNull ImageView image,
      @NonNull ImageView share, @NonNull FrameLayout nativeContainer1, @NonNull TextView title,
      @NonNull RelativeLayout toolbar, @NonNull View view) {
    this.rootView = rootView;
    this.back = back;
    this.download = download;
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
  public static ImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here. The inflated root is returned unattached, so bind
    // receives it rather than the parent.
    View root = inflater.inflate(R.layout.cpgpv2198_2198_image_view, parent, false);
    if (attachToParent) {
      // Attaching by hand needs a non-null parent. A null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on a break it still holds the ID that came back null.
    // Once a break happens, no later IDs are examined.
    missingId: {
      id = R.id.Cpgpv2198_back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_download;
      ImageView download = rootView.findViewById(id);
      if (download == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_fl_ad1;
      FrameLayout flAd1 = rootView.findViewById(id);
      if (flAd1 == null) {
        break missingId;
      }

      // The image field is fetched from the imageview ID, and share from imgShare.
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

      // The cast to RelativeLayout succeeds only if the bound root has that type. Otherwise
      // ClassCastException is thrown after all nine lookups have passed.
      return new ImageViewBinding((RelativeLayout) rootView, back, download, flAd1, image, share,
          nativeContainer1, title, toolbar, view);
    }
    // Converts the missing numeric ID into its resource name so the NullPointerException message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
