/*
 * Wraps a layout whose only bound view is its RelativeLayout root. inflate builds it from the
 * layout resource and bind just checks and casts that root, so no child view can be reported
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.FendaVik.gallery.photos.video.R;

import java.util.Objects;

public final class StartBinding {
  public final RelativeLayout rootView;

  public StartBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static StartBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static StartBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cpgpv2198_2198_init_start_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StartBinding bind(View rootView) {
    // A null root fails here with NullPointerException whose message is "rootView", before the
    // cast.
    Objects.requireNonNull(rootView, "rootView");

    // A non-null root that is not a RelativeLayout throws ClassCastException.
    return new StartBinding((RelativeLayout) rootView);
  }
}
