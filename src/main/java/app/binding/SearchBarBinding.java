/*
 * Wraps an already inflated view tree and exposes five of its children through typed fields. bind
 * looks them up by id in order and builds the holder only if all are present. Otherwise it throws
 * a NullPointerException that names the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.FendaVik.gallery.photos.video.R;

public final class SearchBarBinding {
  public final RelativeLayout rootView;

  public final ImageView homeButton;

  public final LinearLayout goButton;

  public final ImageView clearButton;

  public final AutoCompleteTextView urlInput;

  public final ImageView searchAnim;

  /**
   * Parameter names differ from the fields they fill: btnHome goes to homeButton, btnSearch to
   * goButton, btnSearchCancel to clearButton and etSearchBar to urlInput.
   */
  public SearchBarBinding(RelativeLayout rootView, ImageView btnHome,
      LinearLayout btnSearch, ImageView btnSearchCancel,
      AutoCompleteTextView etSearchBar, ImageView searchAnim) {
    this.rootView = rootView;
    this.homeButton = btnHome;
    this.goButton = btnSearch;
    this.clearButton = btnSearchCancel;
    this.urlInput = etSearchBar;
    this.searchAnim = searchAnim;
  }

  /**
   * The only factory here; the caller supplies a tree that is already inflated, whose root must be
   * a RelativeLayout for the cast below.
   */
  public static SearchBarBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null lookup breaks out with id still set to that view, so only the first missing one in
    // this order is reported.
    missingId: {
      id = R.id.Cpgpv2198_btn_home;
      ImageView btnHome = (ImageView) rootView.findViewById(id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_btn_search;
      LinearLayout btnSearch = (LinearLayout) rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_btn_search_cancel;
      ImageView btnSearchCancel = (ImageView) rootView.findViewById(id);
      if (btnSearchCancel == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_et_search_bar;
      AutoCompleteTextView etSearchBar = (AutoCompleteTextView) rootView.findViewById(id);
      if (etSearchBar == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_search_anim;
      ImageView searchAnim = (ImageView) rootView.findViewById(id);
      if (searchAnim == null) {
        break missingId;
      }

      return new SearchBarBinding((RelativeLayout) rootView, btnHome, btnSearch, btnSearchCancel,
          etSearchBar, searchAnim);
    }
    // The id is shown by resource name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
