package app.ads;

public class ShowCallback extends h6.l_2 {
    public final LoadCallback loadCallback;

    public ShowCallback(LoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void e() {
        AdManager.admobInterstitial = null;
        AdManager.admobInterstitialState = "Start";

        // Preload forward interstitial when setting is 0
        if (AdManager.onDismissInterLoadForward.equals("0") && !AdManager.showedAfterSlot) {
            loadCallback.adManager.loadAdmobInterstitial(loadCallback.activity, AdManager.interstitialAdIds[1]);
        }

        // Preload backward interstitial when setting is 0
        if (AdManager.onDismissInterLoadBackward.equals("0") && AdManager.showedAfterSlot) {
            loadCallback.adManager.bannerLoadPending = false;
            if (!AdManager.interstitialAdIds[2].equalsIgnoreCase("na") && !AdManager.interstitialAdIds[2].isEmpty()) {
                loadCallback.adManager.loadAdmobInterstitial(loadCallback.activity, AdManager.interstitialAdIds[2]);
                AdManager.showedAfterSlot = false;
            }
        }
    }

    @Override
    public void b() {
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
    public void c(h6.a adError) {
        AdManager.admobInterstitialState = "Fail";
        loadCallback.adManager.dismissPendingCallback();
    }
}
