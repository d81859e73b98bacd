/*
 * Follows an interstitial shown by DialogLoadCallback, reaching AdManager and the activity through
 * that callback.
 */
package app.ads;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.AdError;

public class DialogShowCallback extends FullScreenContentCallback {

    public final DialogLoadCallback dialogLoadCallback;

    public DialogShowCallback(DialogLoadCallback dialogLoadCallback) {
        this.dialogLoadCallback = dialogLoadCallback;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // The shown ad is used up, so the static slot is emptied and the next load with the second
        // id begins.
        AdManager.admobInterstitialPreloaded = null;
        dialogLoadCallback.adManager.loadAdmobInterstitial(dialogLoadCallback.activity, AdManager.interstitialAdIds[1]);
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        dialogLoadCallback.adManager.dismissPendingCallback();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // The pending callback is released first, so the caller continues without an ad, then a
        // replacement load starts.
        dialogLoadCallback.adManager.dismissPendingCallback();
        dialogLoadCallback.adManager.loadAdmobInterstitial(dialogLoadCallback.activity, AdManager.interstitialAdIds[1]);
    }
}
