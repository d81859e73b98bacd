package ads;

import com.FendaVik.gallery.photos.video.R;

// Resource IDs for the custom ad screens' layouts.
public final class LayoutIds {
  public static final int cust_int = R.layout.cust_int;
  public static final int cust_int1 = R.layout.cust_int1;
  public static final int cust_int2 = R.layout.cust_int2;
  public static final int cust_app_open = R.layout.cust_app_open;
  public static final int sdk_activity_giftdata = R.layout.sdk_activity_giftdata;
}
