package app.ads;

import android.app.Activity;

import java.util.Date;

public class LoadCallback extends r6.b_2 {

    public final AdManager adManager;
    public final Activity activity;

    public LoadCallback(AdManager adManager, Activity activity) {
        this.adManager = adManager;
        this.activity = activity;
    }

    @Override
    public void a(h6.m_2 loadAdError) {
        AdManager.admobInterstitial = null;
        AdManager.admobInterstitialState = "Fail";
        AdManager.setAdmobInterstitialTime(new Date().getTime());
        if (AdManager.admobLoadIdsType == 2) {
            AdManager.setAdmobInterstitialId(adManager, AdManager.nextAdId(adManager, AdManager.ADMOB_PLATFORM, "I", "Next"));
            if (!AdManager.getAdmobInterstitialId(adManager).isEmpty()) {
                adManager.loadAdmobInterstitial(activity, AdManager.getAdmobInterstitialId(adManager));
            }
        }
    }

    @Override
    public void b(r6.a interstitialAd) {
        AdManager.admobInterstitialState = "Loaded";
        AdManager.admobInterstitial = interstitialAd;
        AdManager.setAdmobInterstitialTime(new Date().getTime());
        AdManager.admobInterstitial.b(new ShowCallback(this));
    }
}
