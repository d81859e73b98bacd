/*
 * Gives typed access to the views of one inflated layout. Either inflate builds the tree from its
 * layout resource and hands the root to bind, or a caller passes an existing tree straight to
 * bind. bind finds two FrameLayouts, a TextView and a RecyclerView under the root and keeps them
 * in final fields, and getRoot returns the root LinearLayout for the screen to show.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.FendaVik.gallery.photos.video.R;

public final class MoreAppsBinding {
  public final FrameLayout flAd;

  public final FrameLayout nativeContainer;

  public final TextView noData;

  public final RecyclerView rvAppList;

  public final LinearLayout rootView;

  public MoreAppsBinding(LinearLayout rootView, FrameLayout flAd,
      FrameLayout nativeContainer, TextView noData,
      RecyclerView rvAppList) {
    this.rootView = rootView;
    this.flAd = flAd;
    this.nativeContainer = nativeContainer;
    this.noData = noData;
    this.rvAppList = rvAppList;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root element's own layout_ attributes have nothing to be resolved
   * against, so they are not applied to the returned root.
   */
  public static MoreAppsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MoreAppsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the layout's own root rather than the
    // parent. A given parent only supplies layout parameters. Attaching happens just below and
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.cpgpv2198_2198_init_moreapps_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MoreAppsBinding bind(View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // id always holds the last ID tried, so after a break it names the view that was not found. If
    // noData is absent, for example, id stays at R.id.Cpgpv2198_noData and that name goes into the
    // exception.
    missingId: {
      id = R.id.Cpgpv2198_fl_ad;
      FrameLayout flAd = (FrameLayout) rootView.findViewById(id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_native_container;
      FrameLayout nativeContainer = (FrameLayout) rootView.findViewById(id);
      if (nativeContainer == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_noData;
      TextView noData = (TextView) rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_rvApplist;
      RecyclerView rvAppList = (RecyclerView) rootView.findViewById(id);
      if (rvAppList == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new MoreAppsBinding((LinearLayout) rootView, flAd, nativeContainer, noData,
          rvAppList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
