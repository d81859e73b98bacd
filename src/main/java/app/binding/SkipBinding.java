/*
 * Gives typed access to the views of one layout with a LinearLayout root. inflate creates the tree
 * from the layout resource and delegates to bind, which finds nine children in a fixed order.
 * These are a FrameLayout, a LinearLayout, three ImageViews, a TextView, another FrameLayout, a
 * second TextView and a RecyclerView, each kept in a final field. getRoot returns the root so the
 * screen can show it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.FendaVik.gallery.photos.video.R;

public final class SkipBinding {
  public final FrameLayout flAd;

  /**
   * Looked up and cast as a LinearLayout, not a FrameLayout.
   */
  public final LinearLayout flBottomview;

  public final ImageView ivMoreApps;

  public final ImageView ivRate;

  public final ImageView ivShare;

  /**
   * Looked up and cast as a TextView.
   */
  public final TextView llSkip;

  public final FrameLayout nativeContainer;

  public final TextView noData;

  public final RecyclerView rvAppList;

  public final LinearLayout rootView;

  public SkipBinding(LinearLayout rootView, FrameLayout flAd,
      LinearLayout flBottomview, ImageView ivMoreApps, ImageView ivRate,
      ImageView ivShare, TextView llSkip, FrameLayout nativeContainer,
      TextView noData, RecyclerView rvAppList) {
    this.rootView = rootView;
    this.flAd = flAd;
    this.flBottomview = flBottomview;
    this.ivMoreApps = ivMoreApps;
    this.ivRate = ivRate;
    this.ivShare = ivShare;
    this.llSkip = llSkip;
    this.nativeContainer = nativeContainer;
    this.noData = noData;
    this.rvAppList = rvAppList;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's layout_ attributes are not applied.
   */
  public static SkipBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SkipBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root instead of the
    // parent. The optional addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.cpgpv2198_2198_init_skip_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SkipBinding bind(View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // id is reassigned before each lookup, so a break leaves it at the ID that found nothing. If
    // ivRate is missing, id is R.id.Cpgpv2198_iv_rate and ivShare through rvAppList are never
    // searched for.
    missingId: {
      id = R.id.Cpgpv2198_fl_ad;
      FrameLayout flAd = (FrameLayout) rootView.findViewById(id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_fl_bottomview;
      // If the view under this ID is not a LinearLayout, the cast throws ClassCastException rather
      // than reaching the missing-view path.
      LinearLayout flBottomview = (LinearLayout) rootView.findViewById(id);
      if (flBottomview == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_iv_moreapps;
      ImageView ivMoreApps = (ImageView) rootView.findViewById(id);
      if (ivMoreApps == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_iv_rate;
      ImageView ivRate = (ImageView) rootView.findViewById(id);
      if (ivRate == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_iv_share;
      ImageView ivShare = (ImageView) rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_llSkip;
      TextView llSkip = (TextView) rootView.findViewById(id);
      if (llSkip == null) {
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

      // The root cast throws ClassCastException unless the root element is a LinearLayout.
      return new SkipBinding((LinearLayout) rootView, flAd, flBottomview, ivMoreApps, ivRate,
          ivShare, llSkip, nativeContainer, noData, rvAppList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
