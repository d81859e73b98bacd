/*
 * Gathers typed references to a layout's root RelativeLayout and ten children, with the toolbar
 * child wrapped in its own ToolbarBinding. The view set and lookup order match GetImagesBinding,
 * except that the list is found under the recyclerViewFiles id and a different layout resource is
 * inflated. inflate builds the tree and calls bind. bind returns a holder only when every id
 * resolves and otherwise throws a NullPointerException naming the first absent one.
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

public final class GetSavedBinding {
  public final RelativeLayout rootView;

  public final FrameLayout flAd1;

  public final RelativeLayout images;

  public final FrameLayout nativeContainer1;

  public final TextView noDataFound;

  public final RecyclerView recyclerViewFiles;

  public final RelativeLayout saved;

  public final LinearLayout tabs;

  /**
   * Holds the nested binding made from the toolbar view, not the view itself.
   */
  public final ToolbarBinding toolbar;

  public final RelativeLayout videos;

  public final View view;

  public GetSavedBinding(RelativeLayout rootView, FrameLayout flAd1,
      RelativeLayout images, FrameLayout nativeContainer1,
      TextView noDataFound, RecyclerView recyclerViewFiles,
      RelativeLayout saved, LinearLayout tabs, ToolbarBinding toolbar,
      RelativeLayout videos, View view) {
    this.rootView = rootView;
    this.flAd1 = flAd1;
    this.images = images;
    this.nativeContainer1 = nativeContainer1;
    this.noDataFound = noDataFound;
    this.recyclerViewFiles = recyclerViewFiles;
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
   * Inflates detached and without parent layout params.
   */
  public static GetSavedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GetSavedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is given only for layout params; addView attaches the root once, when requested,
    // and needs a non-null parent then.
    View root = inflater.inflate(R.layout.cpgpv2198_2198_get_saved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout and every child must match its declared type, or a cast
   * throws ClassCastException.
   */
  public static GetSavedBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // id tracks the current lookup; the first null breaks out, so the throw reports that view and
    // no later one is checked. Example: if nodatafound is absent, three lookups succeed and the
    // message names the nodatafound id.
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

      id = R.id.Cpgpv2198_recyclerViewFiles;
      RecyclerView recyclerViewFiles = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewFiles == null) {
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
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Made only after the toolbar view is confirmed non-null, and thrown away if a later lookup
      // fails.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.Cpgpv2198_videos;
      RelativeLayout videos = (RelativeLayout) rootView.findViewById(id);
      if (videos == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_view;
      // No cast here, so this entry accepts any view class.
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new GetSavedBinding((RelativeLayout) rootView, flAd1, images, nativeContainer1,
          noDataFound, recyclerViewFiles, saved, tabs, binding_toolbar, videos, view);
    }
    // The readable resource name is used so the message identifies the view without a numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
