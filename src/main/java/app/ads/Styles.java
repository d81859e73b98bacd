package app.ads;

import com.FendaVik.gallery.photos.video.R;

// Resource IDs for the ad styles.
public final class Styles {
  public static final int AppAlertDialog = R.style.AppAlertDialog;
}
