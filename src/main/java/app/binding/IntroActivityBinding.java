/*
 * Holds typed references to the intro screen's views: a ViewPager, a dots indicator and an
 * indicator layout, a next button, a skip area, and four ad-related frames. inflate creates the
 * tree from the intro layout and hands it to bind. bind looks up nine IDs in a fixed order and
 * either builds the binding or throws for the first one missing. Several field names differ from
 * their IDs, for example btnNext maps to nextButton and lytSkip to skipLayout, so search by ID
 * when matching fields to the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.FendaVik.gallery.photos.video.R;
import com.google.android.material.button.MaterialButton;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class IntroActivityBinding {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialButton nextButton;

  /**
   * Only stored here. Nothing in this class links the indicator to viewPager.
   */
  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final FrameLayout adBannerFrame;

  @NonNull
  public final LinearLayout indicator;

  @NonNull
  public final LinearLayout skipLayout;

  @NonNull
  public final FrameLayout nativeContainer;

  @NonNull
  public final FrameLayout nativeContainerBanner;

  @NonNull
  public final ViewPager viewPager;

  public IntroActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton nextButton, @NonNull DotsIndicator dotsIndicator,
      @NonNull FrameLayout adFrame, @NonNull FrameLayout adBannerFrame,
      @NonNull LinearLayout indicator, @NonNull LinearLayout skipLayout,
      @NonNull FrameLayout nativeContainer, @NonNull FrameLayout nativeContainerBanner,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.dotsIndicator = dotsIndicator;
    this.adFrame = adFrame;
    this.adBannerFrame = adBannerFrame;
    this.indicator = indicator;
    this.skipLayout = skipLayout;
    this.nativeContainer = nativeContainer;
    this.nativeContainerBanner = nativeContainerBanner;
    this.viewPager = viewPager;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater returns the layout's own root and uses parent only for
    // layout params.
    View root = inflater.inflate(R.layout.cpgpv2198_2198_init_activity_intro, parent, false);
    if (attachToParent) {
      // Attaching by hand requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroActivityBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each findViewById means that a break leaves id pointing at the first
    // absent view. The method reports only that view, even if others are also missing.
    missingId: {
      id = R.id.Cpgpv2198_btnNext;
      MaterialButton nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_dotsIndicator;
      DotsIndicator dotsIndicator = rootView.findViewById(id);
      if (dotsIndicator == null) {
        break missingId;
      }

      // fl_ad maps to adFrame and fl_adbanner to adBannerFrame.
      id = R.id.Cpgpv2198_fl_ad;
      FrameLayout adFrame = rootView.findViewById(id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_fl_adbanner;
      FrameLayout adBannerFrame = rootView.findViewById(id);
      if (adBannerFrame == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_indicator;
      LinearLayout indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_lytSkip;
      LinearLayout skipLayout = rootView.findViewById(id);
      if (skipLayout == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_native_container;
      FrameLayout nativeContainer = rootView.findViewById(id);
      if (nativeContainer == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_native_containerbanner;
      FrameLayout nativeContainerBanner = rootView.findViewById(id);
      if (nativeContainerBanner == null) {
        break missingId;
      }

      id = R.id.Cpgpv2198_viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting to RelativeLayout throws ClassCastException when the root has another type, even
      // though every ID was found.
      return new IntroActivityBinding((RelativeLayout) rootView, nextButton, dotsIndicator, adFrame,
          adBannerFrame, indicator, skipLayout, nativeContainer, nativeContainerBanner, viewPager);
    }
    // Reached only through a break. The resource name is used so the message names the missing
    // view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
