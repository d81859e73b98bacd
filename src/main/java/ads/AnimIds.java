package ads;

import com.FendaVik.gallery.photos.video.R;

// Resource IDs for the ad screens' animations.
public final class AnimIds {
  public static final int fade_in = R.anim.fade_in;
  public static final int zoom_in = R.anim.zoom_in;
  public static final int zoom_out = R.anim.zoom_out;
  public static final int sdk_slide_in_left = R.anim.sdk_slide_in_left;
  public static final int sdk_slide_in_right = R.anim.sdk_slide_in_right;
  public static final int sdk_slide_out_left = R.anim.sdk_slide_out_left;
  public static final int sdk_slide_out_right = R.anim.sdk_slide_out_right;
}
