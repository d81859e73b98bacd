/*
 * Gives typed access to the views of one layout with a FrameLayout root. inflate builds the tree
 * and passes its root to bind, which finds six children in a fixed order: two TextViews, a
 * FrameLayout, a LinearLayout, a second FrameLayout and a third TextView. Each is kept in a final
 * field. getRoot returns the root for display.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.FendaVik.gallery.photos.video.R;

public final class ThankYouBinding {
  public final TextView aginBtn;

  public final TextView aginBtn1;

  public final FrameLayout llAds;

  public final LinearLayout llMain;

  public final FrameLayout nativeContainer;

  /**
   * Filled from R.id.Cpgpv2198_ttt, which does not match the field name.
   */
  public final TextView tttText;

  public final FrameLayout rootView;

  public ThankYouBinding(FrameLayout rootView, TextView aginBtn,
      TextView aginBtn1, FrameLayout llAds, LinearLayout llMain,
      FrameLayout nativeContainer, TextView tttText) {
    this.rootView = rootView;
    this.aginBtn = aginBtn;
    this.aginBtn1 = aginBtn1;
    this.llAds = llAds;
    this.llMain = llMain;
    this.nativeContainer = nativeContainer;
    this.tttText = tttText;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is null, so the root's layout_ attributes are not applied.
   */
  public static ThankYouBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ThankYouBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind casts. Attaching is
    // done below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cpgpv2198_2198_init_thankyou_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ThankYouBinding bind(View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // Each lookup first stores its ID in id, so after a break id names the view that was not
    // found. If llMain is absent, id is R.id.Cpgpv2198_llMain, and nativeContainer and tttText are
    // not searched for.
    missingId: {
      id = R.id.Cpgpv2198_aginBtn;
      TextView aginBtn = (TextView) rootView.findViewById(id);
      if (aginBtn == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_aginBtn1;
      TextView aginBtn1 = (TextView) rootView.findViewById(id);
      if (aginBtn1 == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_llAds;
      FrameLayout llAds = (FrameLayout) rootView.findViewById(id);
      if (llAds == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_llMain;
      LinearLayout llMain = (LinearLayout) rootView.findViewById(id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_native_container;
      FrameLayout nativeContainer = (FrameLayout) rootView.findViewById(id);
      if (nativeContainer == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_ttt;
      TextView tttText = (TextView) rootView.findViewById(id);
      if (tttText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's root element is a FrameLayout.
      return new ThankYouBinding((FrameLayout) rootView, aginBtn, aginBtn1, llAds, llMain,
          nativeContainer, tttText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
