/*
 * Gives typed access to the views of one layout with a LinearLayout root. inflate builds the tree
 * and passes its root to bind; a caller that already has the tree can call bind directly. bind
 * resolves a MaterialButton, a CheckBox, four FrameLayouts and two TextViews in a fixed order and
 * stores them in final fields. If any of them is absent, the call fails instead of returning a
 * binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.FendaVik.gallery.photos.video.R;
import com.google.android.material.button.MaterialButton;

public final class PrivacyPolicyBinding {
  public final MaterialButton btnAgree;

  /**
   * Filled from R.id.Cpgpv2198_chkterms, whose case differs from the field name.
   */
  public final CheckBox chkTerms;

  public final FrameLayout flAd;

  public final FrameLayout flAdBanner;

  public final FrameLayout nativeContainer;

  public final FrameLayout nativeContainerBanner;

  public final TextView tvMainContent;

  /**
   * Filled from R.id.Cpgpv2198_tvMoreprivacy, whose case differs from the field name.
   */
  public final TextView tvMorePrivacy;

  public final LinearLayout rootView;

  public PrivacyPolicyBinding(LinearLayout rootView, MaterialButton btnAgree,
      CheckBox chkTerms, FrameLayout flAd, FrameLayout flAdBanner,
      FrameLayout nativeContainer, FrameLayout nativeContainerBanner,
      TextView tvMainContent, TextView tvMorePrivacy) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.chkTerms = chkTerms;
    this.flAd = flAd;
    this.flAdBanner = flAdBanner;
    this.nativeContainer = nativeContainer;
    this.nativeContainerBanner = nativeContainerBanner;
    this.tvMainContent = tvMainContent;
    this.tvMorePrivacy = tvMorePrivacy;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is null here, so the root's layout_ attributes are ignored when it is built.
   */
  public static PrivacyPolicyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PrivacyPolicyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, which bind casts. Attaching
    // happens below, and it requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.cpgpv2198_2198_init_activity_privacypolicy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PrivacyPolicyBinding bind(View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // Every step writes id before its lookup, so breaking out leaves id at the failing ID. If
    // btnAgree and chkTerms are found but flAd is not, id is R.id.Cpgpv2198_fl_ad when the name is
    // read below. Later views are not looked up after a break.
    missingId: {
      id = R.id.Cpgpv2198_btnAgree;
      // A view found under this ID but of another class throws ClassCastException here instead of
      // the missing-view exception.
      MaterialButton btnAgree = (MaterialButton) rootView.findViewById(id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_chkterms;
      CheckBox chkTerms = (CheckBox) rootView.findViewById(id);
      if (chkTerms == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_fl_ad;
      FrameLayout flAd = (FrameLayout) rootView.findViewById(id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_fl_adbanner;
      FrameLayout flAdBanner = (FrameLayout) rootView.findViewById(id);
      if (flAdBanner == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_native_container;
      FrameLayout nativeContainer = (FrameLayout) rootView.findViewById(id);
      if (nativeContainer == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_native_containerbanner;
      FrameLayout nativeContainerBanner = (FrameLayout) rootView.findViewById(id);
      if (nativeContainerBanner == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_tvMainContent;
      TextView tvMainContent = (TextView) rootView.findViewById(id);
      if (tvMainContent == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_tvMoreprivacy;
      TextView tvMorePrivacy = (TextView) rootView.findViewById(id);
      if (tvMorePrivacy == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root element.
      return new PrivacyPolicyBinding((LinearLayout) rootView, btnAgree, chkTerms, flAd, flAdBanner,
          nativeContainer, nativeContainerBanner, tvMainContent, tvMorePrivacy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
