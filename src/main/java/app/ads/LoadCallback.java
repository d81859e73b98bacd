/*
 * Handles the result of a background interstitial load by writing the ad, a state string and a
 * timestamp into AdManager's static fields. On success it attaches a ShowCallback linked back to
 * this object; on failure, when admobLoadIdsType is 2, it moves to the next interstitial id and
 * loads again.
 */
package app.ads;

import android.app.Activity;

import java.util.Date;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class LoadCallback extends InterstitialAdLoadCallback {

    public final AdManager adManager;
    public final Activity activity;

    public LoadCallback(AdManager adManager, Activity activity) {
        this.adManager = adManager;
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        AdManager.admobInterstitial = null;
        AdManager.admobInterstitialState = "Fail";
        // The time is in epoch milliseconds and is recorded for failures as well as successes.
        AdManager.setAdmobInterstitialTime(new Date().getTime());
        if (AdManager.admobLoadIdsType == 2) {
            AdManager.setAdmobInterstitialId(adManager, AdManager.nextAdId(adManager, AdManager.ADMOB_PLATFORM, "I", "Next"));
            // An empty id from nextAdId stops the retry here.
            if (!AdManager.getAdmobInterstitialId(adManager).isEmpty()) {
                adManager.loadAdmobInterstitial(activity, AdManager.getAdmobInterstitialId(adManager));
            }
        }
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        AdManager.admobInterstitialState = "Loaded";
        AdManager.admobInterstitial = interstitialAd;
        AdManager.setAdmobInterstitialTime(new Date().getTime());
        AdManager.admobInterstitial.setFullScreenContentCallback(new ShowCallback(this));
    }
}
