/*
 * Holds typed references to the views of the videos screen so callers do not repeat ID lookups.
 * Callers either inflate the layout, which builds the view tree and hands it to bind, or call bind
 * on a tree they already have. bind looks up each required ID in a fixed order and throws if any
 * one is absent. The toolbar is wrapped in its own ToolbarBinding, built from the nested toolbar
 * view. Every field is final and set once by the constructor, so a binding stays tied to the one
 * view tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.FendaVik.gallery.photos.video.R;

public final class GetVideosBinding {

  /**
   * The view given to bind, cast to RelativeLayout; getRoot returns this same object.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flAd1;

  @NonNull
  public final RelativeLayout images;

  @NonNull
  public final FrameLayout nativeContainer1;

  @NonNull
  public final TextView noDataFound;

  @NonNull
  public final RecyclerView recyclerViewVideo;

  @NonNull
  public final RelativeLayout saved;

  @NonNull
  public final LinearLayout tabs;

  /**
   * Holds a ToolbarBinding made from the toolbar view, not the view itself, so the toolbar's
   * children are reached through that binding.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final RelativeLayout videos;

  @NonNull
  public final View view;

  public GetVideosBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flAd1,
      @NonNull RelativeLayout images, @NonNull FrameLayout nativeContainer1,
      @NonNull TextView noDataFound, @NonNull RecyclerView recyclerViewVideo,
      @NonNull RelativeLayout saved, @NonNull LinearLayout tabs, @NonNull ToolbarBinding toolbar,
      @NonNull RelativeLayout videos, @NonNull View view) {
    this.rootView = rootView;
    this.flAd1 = flAd1;
    this.images = images;
    this.nativeContainer1 = nativeContainer1;
    this.noDataFound = noDataFound;
    this.recyclerViewVideo = recyclerViewVideo;
    this.saved = saved;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.videos = videos;
    this.view = view;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GetVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GetVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from parent
    // without attaching. Attaching happens by hand below, so bind always receives this layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.cpgpv2198_2198_get_videos, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GetVideosBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before its lookup, so a break leaves id holding exactly the ID
    // that was not found, and later IDs are never checked. For example, if both fl_ad1 and images
    // are absent, the first break fires with id set to fl_ad1's ID, and only that name is
    // reported.
    missingId: {
      id = R.id.Cpgpv2198_fl_ad1;
      FrameLayout flAd1 = rootView.findViewById(id);
      if (flAd1 == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_images;
      RelativeLayout images = rootView.findViewById(id);
      if (images == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_native_container1;
      FrameLayout nativeContainer1 = rootView.findViewById(id);
      if (nativeContainer1 == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_nodatafound;
      TextView noDataFound = rootView.findViewById(id);
      if (noDataFound == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_recyclerViewVideo;
      RecyclerView recyclerViewVideo = rootView.findViewById(id);
      if (recyclerViewVideo == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_saved;
      RelativeLayout saved = rootView.findViewById(id);
      if (saved == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_tabs;
      LinearLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      View toolbar;
      id = R.id.Cpgpv2198_toolbar;
      toolbar = rootView.findViewById(id);
      // This lookup tests for presence rather than absence. When toolbar is null, the if is
      // skipped and control falls off the end of the block with id still set to the toolbar ID,
      // which is then reported.
      if (toolbar != null) {
        // ToolbarBinding.bind runs before videos and view are looked up.
        ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

        id = R.id.Cpgpv2198_videos;
        RelativeLayout videos = rootView.findViewById(id);
        if (videos == null) {
          break missingId;
        }

        id = R.id.Cpgpv2198_view;
        View view = rootView.findViewById(id);
        if (view == null) {
          break missingId;
        }

        // The cast throws ClassCastException if rootView is not a RelativeLayout, even when every
        // required ID is present.
        return new GetVideosBinding((RelativeLayout) rootView, flAd1, images, nativeContainer1,
            noDataFound, recyclerViewVideo, saved, tabs, binding_toolbar, videos, view);
      }
    }
    // Reached only by a break or by the toolbar fall-through. getResourceName turns the numeric ID
    // into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
