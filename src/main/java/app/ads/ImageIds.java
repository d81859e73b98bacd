package app.ads;

// Resource IDs for ad image assets.
public final class ImageIds {

  /**
   * These are literal ints, not R references, so they only match the intended drawables while the
   * build keeps assigning the same numbers.
   */
  public static final int ad_ic_launcher = 2131689474;
  public static final int ad_ic_banner = 2131689473;

}
