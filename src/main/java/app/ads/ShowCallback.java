/*
 * Reacts to the display of the ad loaded by LoadCallback and decides when the next interstitial is
 * preloaded. onDismissInterLoadForward and onDismissInterLoadBackward pick the moment, "0" meaning
 * when the ad appears and "1" when it is dismissed, while showedAfterSlot picks between the second
 * and third configured ids.
 */
package app.ads;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.AdError;

public class ShowCallback extends FullScreenContentCallback {
    public final LoadCallback loadCallback;

    public ShowCallback(LoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // The shown ad is used up, so the static slot is cleared and the state moves to "Start".
        AdManager.admobInterstitial = null;
        AdManager.admobInterstitialState = "Start";

        // Preload forward interstitial when setting is 0
        if (AdManager.onDismissInterLoadForward.equals("0") && !AdManager.showedAfterSlot) {
            loadCallback.adManager.loadAdmobInterstitial(loadCallback.activity, AdManager.interstitialAdIds[1]);
        }

        // Preload backward interstitial when setting is 0
        if (AdManager.onDismissInterLoadBackward.equals("0") && AdManager.showedAfterSlot) {
            // bannerLoadPending is cleared here even when no third id exists; the dismiss path
            // does not touch it.
            loadCallback.adManager.bannerLoadPending = false;
            // The third id is skipped when it is "na" in any letter case or empty, and
            // showedAfterSlot then stays true.
            if (!AdManager.interstitialAdIds[2].equalsIgnoreCase("na") && !AdManager.interstitialAdIds[2].isEmpty()) {
                loadCallback.adManager.loadAdmobInterstitial(loadCallback.activity, AdManager.interstitialAdIds[2]);
                AdManager.showedAfterSlot = false;
            }
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Preload forward interstitial when setting is 1
        if (AdManager.onDismissInterLoadForward.equals("1") && !AdManager.showedAfterSlot) {
            loadCallback.adManager.loadAdmobInterstitial(loadCallback.activity, AdManager.interstitialAdIds[1]);
        }

        // Preload backward interstitial when setting is 1
        if (AdManager.onDismissInterLoadBackward.equals("1") && AdManager.showedAfterSlot) {
            if (!AdManager.interstitialAdIds[2].equalsIgnoreCase("na") && !AdManager.interstitialAdIds[2].isEmpty()) {
                loadCallback.adManager.loadAdmobInterstitial(loadCallback.activity, AdManager.interstitialAdIds[2]);
                AdManager.showedAfterSlot = false;
            }
        }

        loadCallback.adManager.dismissPendingCallback();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show starts no new load; only the state and the pending callback are updated.
        AdManager.admobInterstitialState = "Fail";
        loadCallback.adManager.dismissPendingCallback();
    }
}
