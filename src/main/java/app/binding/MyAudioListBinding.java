/*
 * Binds a layout whose root is a RelativeLayout and keeps typed references to nine of its
 * children. The fields and lookup ids are the same as in DownloadsImageBinding; only the inflated
 * layout resource differs. Both inflate overloads end in bind, which searches for each child by id
 * in a set order. It returns a holder only when all are found and otherwise throws a
 * NullPointerException naming the first missing id.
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

/**
 * Every field is final and assigned once in the constructor, so a holder is tied to one view tree
 * for its life.
 */
public final class MyAudioListBinding {
  public final RelativeLayout rootView;

  public final RecyclerView downloadsCompletedList;

  public final FrameLayout flAd1;

  public final RelativeLayout imageSelect;

  public final RelativeLayout musicSelect;

  public final FrameLayout nativeContainerBanner;

  public final LinearLayout tabs;

  public final TextView textView;

  public final RelativeLayout toolbar;

  public final RelativeLayout videoSelect;

  public MyAudioListBinding(RelativeLayout rootView,
      RecyclerView downloadsCompletedList, FrameLayout flAd1,
      RelativeLayout imageSelect, RelativeLayout musicSelect,
      FrameLayout nativeContainerBanner, LinearLayout tabs,
      TextView textView, RelativeLayout toolbar,
      RelativeLayout videoSelect) {
    this.rootView = rootView;
    this.downloadsCompletedList = downloadsCompletedList;
    this.flAd1 = flAd1;
    this.imageSelect = imageSelect;
    this.musicSelect = musicSelect;
    this.nativeContainerBanner = nativeContainerBanner;
    this.tabs = tabs;
    this.textView = textView;
    this.toolbar = toolbar;
    this.videoSelect = videoSelect;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached and without container layout params.
   */
  public static MyAudioListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MyAudioListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching waits for addView, which runs only when
    // attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.cpgpv2198_2198_activity_my_audio_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView is cast to RelativeLayout for the root field, and each found child is cast to its
   * field type, so a type mismatch throws ClassCastException.
   */
  public static MyAudioListBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Every lookup first stores its id; a null result breaks out of this block, so the code after
    // it reports exactly that id and skips the rest. Example: if toolbar is missing, seven lookups
    // succeed and the message names the toolbar id.
    missingId: {
      id = R.id.Cpgpv2198_downloadsCompletedList;
      RecyclerView downloadsCompletedList = (RecyclerView) rootView.findViewById(id);
      if (downloadsCompletedList == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_fl_ad1;
      FrameLayout flAd1 = (FrameLayout) rootView.findViewById(id);
      if (flAd1 == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_imageSelect;
      RelativeLayout imageSelect = (RelativeLayout) rootView.findViewById(id);
      if (imageSelect == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_musicSelect;
      RelativeLayout musicSelect = (RelativeLayout) rootView.findViewById(id);
      if (musicSelect == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_native_containerbanner;
      FrameLayout nativeContainerBanner = (FrameLayout) rootView.findViewById(id);
      if (nativeContainerBanner == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_tabs;
      LinearLayout tabs = (LinearLayout) rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_text_view;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_toolbar;
      RelativeLayout toolbar = (RelativeLayout) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_videoSelect;
      RelativeLayout videoSelect = (RelativeLayout) rootView.findViewById(id);
      if (videoSelect == null) {
        break missingId;
      }

      // Only reached once all nine lookups returned non-null views.
      return new MyAudioListBinding((RelativeLayout) rootView, downloadsCompletedList, flAd1,
          imageSelect, musicSelect, nativeContainerBanner, tabs, textView, toolbar, videoSelect);
    }
    // The numeric id is turned into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
