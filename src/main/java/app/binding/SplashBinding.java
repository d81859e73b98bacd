/*
 * Gives typed access to the views of one layout with a RelativeLayout root. inflate builds the
 * tree and hands its root to bind, which resolves five children in order: a LinearLayout, a
 * LottieAnimationView, a FrameLayout and two TextViews. They are stored in final fields, and
 * getRoot returns the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.FendaVik.gallery.photos.video.R;
import com.airbnb.lottie.LottieAnimationView;

public final class SplashBinding {
  public final LinearLayout btmView;

  public final LottieAnimationView lavHeart;

  public final FrameLayout loadingView;

  public final TextView tvLoading;

  public final TextView txtvTimer;

  public final RelativeLayout rootView;

  public SplashBinding(RelativeLayout rootView, LinearLayout btmView,
      LottieAnimationView lavHeart, FrameLayout loadingView,
      TextView tvLoading, TextView txtvTimer) {
    this.rootView = rootView;
    this.btmView = btmView;
    this.lavHeart = lavHeart;
    this.loadingView = loadingView;
    this.tvLoading = tvLoading;
    this.txtvTimer = txtvTimer;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's own layout_ attributes are not applied.
   */
  public static SplashBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SplashBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root. A non-null parent is required when
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.cpgpv2198_2198_init_splash_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SplashBinding bind(View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // Because id is set before each lookup, a break leaves it at the failing ID. A missing
    // tvLoading leaves id at R.id.Cpgpv2198_tvLoading, and txtvTimer is never searched for.
    missingId: {
      id = R.id.Cpgpv2198_btmView;
      LinearLayout btmView = (LinearLayout) rootView.findViewById(id);
      if (btmView == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_lav_heart;
      // The Lottie view must be declared with exactly this class or a subclass in the layout, or
      // this cast throws ClassCastException.
      LottieAnimationView lavHeart = (LottieAnimationView) rootView.findViewById(id);
      if (lavHeart == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_loadingView;
      FrameLayout loadingView = (FrameLayout) rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_tvLoading;
      TextView tvLoading = (TextView) rootView.findViewById(id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_txtvtimer;
      TextView txtvTimer = (TextView) rootView.findViewById(id);
      if (txtvTimer == null) {
        break missingId;
      }

      // Requires a RelativeLayout root element, or the cast throws ClassCastException.
      return new SplashBinding((RelativeLayout) rootView, btmView, lavHeart, loadingView, tvLoading,
          txtvTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
