/*
 * Gives typed access to the same ten views as DownloadsImageBinding, field for field and under the
 * same ids, but inflates them from a different layout resource. inflate creates the tree and
 * delegates to bind. bind looks up each child by id in a fixed order and builds the holder only
 * when all are found; the first absent one is reported by resource name in a NullPointerException.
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

public final class DownloadsVideoBinding {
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

  public DownloadsVideoBinding(RelativeLayout rootView,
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
   * With no parent, the root is inflated without container layout params and left detached.
   */
  public static DownloadsVideoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DownloadsVideoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the root is added exactly once, by addView, and
    // only when asked; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.cpgpv2198_2198_activity_downloads_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts rootView to RelativeLayout for the root field, so only a tree whose root is a
   * RelativeLayout can be bound.
   */
  public static DownloadsVideoBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // id is reassigned before every lookup; a null result jumps past the return, leaving id on the
    // first missing view in this order, so only that one is reported. Example: if videoSelect
    // alone is absent, all eight earlier lookups succeed and the error names the videoSelect id.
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

      // Reached only after all nine children were found, so no field of the result is null.
      return new DownloadsVideoBinding((RelativeLayout) rootView, downloadsCompletedList, flAd1,
          imageSelect, musicSelect, nativeContainerBanner, tabs, textView, toolbar, videoSelect);
    }
    // The resource name, not the raw integer, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
