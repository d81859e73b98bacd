/*
 * Holds typed references to the root RelativeLayout and nine child views of one inflated layout,
 * so callers reach them without repeated lookups. Both inflate overloads create the view tree and
 * hand it to bind. bind finds each child by id in a fixed order and builds the holder only when
 * every one is present. Otherwise it throws a NullPointerException naming the first missing id.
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
 * All fields are final and set once, so a holder always reflects the single view tree it was built
 * from.
 */
public final class DownloadsImageBinding {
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

  public DownloadsImageBinding(RelativeLayout rootView,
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
   * Inflates with a null parent, so the root gets no layout params from a container and is
   * attached nowhere.
   */
  public static DownloadsImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DownloadsImageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root from the parent's layout params
    // while attachment is left to addView below; parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.cpgpv2198_2198_downloads_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must itself be a RelativeLayout and each child must have its declared type, or a cast
   * throws ClassCastException.
   */
  public static DownloadsImageBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each step sets id before searching and breaks out on null, so the code after the block sees
    // the id of the first missing view and checks no later ones. Example: with tabs absent, five
    // lookups succeed, id holds the tabs id and the message names it.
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

      return new DownloadsImageBinding((RelativeLayout) rootView, downloadsCompletedList, flAd1,
          imageSelect, musicSelect, nativeContainerBanner, tabs, textView, toolbar, videoSelect);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
