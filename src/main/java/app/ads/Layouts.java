package app.ads;

import com.FendaVik.gallery.photos.video.R;

// Resource IDs for the ad layouts.
public final class Layouts {
  public static final int ad_unit_admob_exit = R.layout.ad_unit_admob_exit;
  public static final int ad_unit_admob_med = R.layout.ad_unit_admob_med;
  public static final int ad_unit_admob_med_2 = R.layout.ad_unit_admob_med_2;
  public static final int ad_unit_admob_med_banner = R.layout.ad_unit_admob_med_banner;
  public static final int ad_unit_admob_med_banner1 = R.layout.ad_unit_admob_med_banner1;
  public static final int ad_unit_admob_med_banner2 = R.layout.ad_unit_admob_med_banner2;
  public static final int ad_unit_admob_recycleview = R.layout.ad_unit_admob_recycleview;
  public static final int ad_unit_admob_small = R.layout.ad_unit_admob_small;
  public static final int cust_banner = R.layout.cust_banner;
  public static final int cust_exit_native = R.layout.cust_exit_native;
  public static final int cust_med_native = R.layout.cust_med_native;
  public static final int cust_med_native_banner = R.layout.cust_med_native_banner;
  public static final int cust_med_native_banner2 = R.layout.cust_med_native_banner2;
  public static final int cust_med_native_recyclerview = R.layout.cust_med_native_recyclerview;
  public static final int cust_small_native = R.layout.cust_small_native;
  public static final int fb_ad_progress_dialog = R.layout.fb_ad_progress_dialog;
}
