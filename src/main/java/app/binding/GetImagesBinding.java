/*
 * Collects typed references to a layout's root RelativeLayout and ten children, one of which is
 * itself wrapped in a ToolbarBinding. inflate creates the tree and passes it to bind, which finds
 * each child by id in a fixed order. The holder is built only if every lookup succeeds; otherwise
 * a NullPointerException names the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.FendaVik.gallery.photos.video.R;

public final class GetImagesBinding {
  public final RelativeLayout rootView;

  public final FrameLayout flAd1;

  public final RelativeLayout images;

  public final FrameLayout nativeContainer1;

  public final TextView noDataFound;

  public final RecyclerView recyclerViewImage;

  public final RelativeLayout saved;

  public final LinearLayout tabs;

  /**
   * A nested binding rather than a view: bind builds it from the view found under the toolbar id.
   */
  public final ToolbarBinding toolbar;

  public final RelativeLayout videos;

  /**
   * Typed only as View, so any widget class under this id is accepted.
   */
  public final View view;

  public GetImagesBinding(RelativeLayout rootView, FrameLayout flAd1,
      RelativeLayout images, FrameLayout nativeContainer1,
      TextView noDataFound, RecyclerView recyclerViewImage,
      RelativeLayout saved, LinearLayout tabs, ToolbarBinding toolbar,
      RelativeLayout videos, View view) {
    this.rootView = rootView;
    this.flAd1 = flAd1;
    this.images = images;
    this.nativeContainer1 = nativeContainer1;
    this.noDataFound = noDataFound;
    this.recyclerViewImage = recyclerViewImage;
    this.saved = saved;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.videos = videos;
    this.view = view;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment.
   */
  public static GetImagesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GetImagesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params;
    // addView then attaches it only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.cpgpv2198_2198_get_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout because it is cast for the root field.
   */
  public static GetImagesBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup records its id first, and a null result breaks to the throw below, so id names
    // the first missing view in the order listed and later ones go unchecked.
    missingId: {
      id = R.id.Cpgpv2198_fl_ad1;
      FrameLayout flAd1 = (FrameLayout) rootView.findViewById(id);
      if (flAd1 == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_images;
      RelativeLayout images = (RelativeLayout) rootView.findViewById(id);
      if (images == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_native_container1;
      FrameLayout nativeContainer1 = (FrameLayout) rootView.findViewById(id);
      if (nativeContainer1 == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_nodatafound;
      TextView noDataFound = (TextView) rootView.findViewById(id);
      if (noDataFound == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_recyclerViewImage;
      RecyclerView recyclerViewImage = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewImage == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_saved;
      RelativeLayout saved = (RelativeLayout) rootView.findViewById(id);
      if (saved == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_tabs;
      LinearLayout tabs = (LinearLayout) rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_toolbar;
      // Kept untyped because it is only handed to ToolbarBinding.bind.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Built before the remaining lookups, so it is discarded if videos or view turn out to be
      // missing.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.Cpgpv2198_videos;
      RelativeLayout videos = (RelativeLayout) rootView.findViewById(id);
      if (videos == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new GetImagesBinding((RelativeLayout) rootView, flAd1, images, nativeContainer1,
          noDataFound, recyclerViewImage, saved, tabs, binding_toolbar, videos, view);
    }
    // Converts the numeric id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
