/*
 * Handles the load of an interstitial that is shown as soon as it arrives, with a dialog that is
 * closed once the load ends either way. The loaded ad is parked in
 * AdManager.admobInterstitialPreloaded and given a DialogShowCallback, which carries on after
 * display.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class DialogLoadCallback extends InterstitialAdLoadCallback {

    public final AdManager adManager;
    public final Dialog dialog;
    public final Activity activity;

    public DialogLoadCallback(AdManager adManager, Dialog dialog, Activity activity) {
        this.adManager = adManager;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // The dialog may be null or already closed, so it is dismissed only when present and still
        // showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        AdManager.admobInterstitialPreloaded = null;
        // On failure a new load with the second configured id starts before the pending callback
        // is released.
        adManager.loadAdmobInterstitial(activity, AdManager.interstitialAdIds[1]);
        adManager.dismissPendingCallback();
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        AdManager.admobInterstitialPreloaded = interstitialAd;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        AdManager.admobInterstitialPreloaded.show(activity);
        AdManager.admobInterstitialPreloaded.setFullScreenContentCallback(new DialogShowCallback(this));
    }

}
