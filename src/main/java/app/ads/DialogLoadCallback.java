package app.ads;

import android.app.Activity;
import android.app.Dialog;

public class DialogLoadCallback extends r6.b_2 {

    public final AdManager adManager;
    public final Dialog dialog;
    public final Activity activity;

    public DialogLoadCallback(AdManager adManager, Dialog dialog, Activity activity) {
        this.adManager = adManager;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void a(h6.m_2 loadAdError) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        AdManager.admobInterstitialPreloaded = null;
        adManager.loadAdmobInterstitial(activity, AdManager.interstitialAdIds[1]);
        adManager.dismissPendingCallback();
    }

    @Override
    public void b(r6.a interstitialAd) {
        AdManager.admobInterstitialPreloaded = interstitialAd;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        AdManager.admobInterstitialPreloaded.d(activity);
        AdManager.admobInterstitialPreloaded.b(new DialogShowCallback(this));
    }

}
