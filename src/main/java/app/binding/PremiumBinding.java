/*
 * Gives typed access to the views of one layout whose root is a RelativeLayout. inflate builds the
 * tree from the layout resource and passes its root to bind, or callers pass an existing tree to
 * bind directly. bind resolves fourteen child views in a fixed order: two ad frames, five
 * LinearLayouts, a NestedScrollView, two native containers and four TextViews. It stores them in
 * final fields, so after construction every field refers to a view found under the same root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.FendaVik.gallery.photos.video.R;

public final class PremiumBinding {
  public final FrameLayout flAd;

  public final FrameLayout flAd1;

  public final LinearLayout lytContinue;

  public final LinearLayout lytLifetime;

  public final LinearLayout lytMonthly;

  public final LinearLayout lytSkip;

  public final LinearLayout lytWeekly;

  /**
   * Filled from R.id.Cpgpv2198_main, not from an ID carrying the field's own name.
   */
  public final NestedScrollView mainScroll;

  public final FrameLayout nativeContainer;

  public final FrameLayout nativeContainer1;

  public final TextView tvContinue;

  public final TextView tvMonthlyPrice;

  public final TextView tvWeeklyPrice;

  /**
   * The lower-case l in this field name matches its ID, R.id.Cpgpv2198_tvlifetimePrice.
   */
  public final TextView tvlifetimePrice;

  public final RelativeLayout rootView;

  public PremiumBinding(RelativeLayout rootView, FrameLayout flAd,
      FrameLayout flAd1, LinearLayout lytContinue,
      LinearLayout lytLifetime, LinearLayout lytMonthly,
      LinearLayout lytSkip, LinearLayout lytWeekly,
      NestedScrollView mainScroll, FrameLayout nativeContainer,
      FrameLayout nativeContainer1, TextView tvContinue,
      TextView tvMonthlyPrice, TextView tvWeeklyPrice,
      TextView tvlifetimePrice) {
    this.rootView = rootView;
    this.flAd = flAd;
    this.flAd1 = flAd1;
    this.lytContinue = lytContinue;
    this.lytLifetime = lytLifetime;
    this.lytMonthly = lytMonthly;
    this.lytSkip = lytSkip;
    this.lytWeekly = lytWeekly;
    this.mainScroll = mainScroll;
    this.nativeContainer = nativeContainer;
    this.nativeContainer1 = nativeContainer1;
    this.tvContinue = tvContinue;
    this.tvMonthlyPrice = tvMonthlyPrice;
    this.tvWeeklyPrice = tvWeeklyPrice;
    this.tvlifetimePrice = tvlifetimePrice;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes are not applied; the caller sets layout
   * parameters when adding the root somewhere.
   */
  public static PremiumBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PremiumBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's root and not the parent, which bind
    // needs. A non-null parent only provides layout parameters. The manual addView below throws if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.cpgpv2198_2198_init_premium_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PremiumBinding bind(View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // Each lookup overwrites id before searching, so a break leaves it at the failing ID. If the
    // first eight views exist but nativeContainer is missing, id is
    // R.id.Cpgpv2198_native_container when control reaches the error path. Views after the failing
    // one are never looked up, so only one missing view is reported per call.
    missingId: {
      id = R.id.Cpgpv2198_fl_ad;
      // findViewById searches the root and its descendants. A view with the right ID but another
      // class makes this cast throw ClassCastException, not the missing-view exception.
      FrameLayout flAd = (FrameLayout) rootView.findViewById(id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_fl_ad1;
      FrameLayout flAd1 = (FrameLayout) rootView.findViewById(id);
      if (flAd1 == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_lytContinue;
      LinearLayout lytContinue = (LinearLayout) rootView.findViewById(id);
      if (lytContinue == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_lytLifetime;
      LinearLayout lytLifetime = (LinearLayout) rootView.findViewById(id);
      if (lytLifetime == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_lytMonthly;
      LinearLayout lytMonthly = (LinearLayout) rootView.findViewById(id);
      if (lytMonthly == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_lytSkip;
      LinearLayout lytSkip = (LinearLayout) rootView.findViewById(id);
      if (lytSkip == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_lytWeekly;
      LinearLayout lytWeekly = (LinearLayout) rootView.findViewById(id);
      if (lytWeekly == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_main;
      // The NestedScrollView cast ties this lookup to the layout's element type, so changing that
      // element's class breaks binding at this point.
      NestedScrollView mainScroll = (NestedScrollView) rootView.findViewById(id);
      if (mainScroll == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_native_container;
      FrameLayout nativeContainer = (FrameLayout) rootView.findViewById(id);
      if (nativeContainer == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_native_container1;
      FrameLayout nativeContainer1 = (FrameLayout) rootView.findViewById(id);
      if (nativeContainer1 == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_tvContinue;
      TextView tvContinue = (TextView) rootView.findViewById(id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_tvMonthlyPrice;
      TextView tvMonthlyPrice = (TextView) rootView.findViewById(id);
      if (tvMonthlyPrice == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_tvWeeklyPrice;
      TextView tvWeeklyPrice = (TextView) rootView.findViewById(id);
      if (tvWeeklyPrice == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_tvlifetimePrice;
      TextView tvlifetimePrice = (TextView) rootView.findViewById(id);
      if (tvlifetimePrice == null) {
        break missingId;
      }

      // The root cast requires the layout's root element to be a RelativeLayout, otherwise it
      // throws ClassCastException.
      return new PremiumBinding((RelativeLayout) rootView, flAd, flAd1, lytContinue, lytLifetime,
          lytMonthly, lytSkip, lytWeekly, mainScroll, nativeContainer, nativeContainer1, tvContinue,
          tvMonthlyPrice, tvWeeklyPrice, tvlifetimePrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
