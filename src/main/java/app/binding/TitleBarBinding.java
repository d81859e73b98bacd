/*
 * Gives typed access to five children of an already inflated view tree whose root is a
 * RelativeLayout. bind finds them by id in a fixed order. It returns the holder only when every
 * one exists and otherwise throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.FendaVik.gallery.photos.video.R;

public final class TitleBarBinding {
  public final RelativeLayout rootView;

  public final RelativeLayout btnSearch;

  public final ImageView img;

  public final ImageView ivBack;

  public final ImageView searchAnim;

  public final TextView txTitle;

  public TitleBarBinding(RelativeLayout rootView, RelativeLayout btnSearch,
      ImageView img, ImageView ivBack, ImageView searchAnim,
      TextView txTitle) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.img = img;
    this.ivBack = ivBack;
    this.searchAnim = searchAnim;
    this.txTitle = txTitle;
  }

  /**
   * Only binding is offered, so the caller inflates the tree; its root must be a RelativeLayout
   * and each child must match its field type, or a cast fails.
   */
  public static TitleBarBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // id is set before each search, so a null result breaks out with that id ready for the
    // message; later views are not checked. Example: with ivBack absent, id holds the ivBack id
    // when the error is built.
    missingId: {
      id = R.id.Cpgpv2198_btn_search;
      RelativeLayout btnSearch = (RelativeLayout) rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_img;
      ImageView img = (ImageView) rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_search_anim;
      ImageView searchAnim = (ImageView) rootView.findViewById(id);
      if (searchAnim == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_tx_title;
      TextView txTitle = (TextView) rootView.findViewById(id);
      if (txTitle == null) {
        break missingId;
      }

      return new TitleBarBinding((RelativeLayout) rootView, btnSearch, img, ivBack, searchAnim,
          txTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
