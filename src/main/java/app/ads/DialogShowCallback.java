package app.ads;

public class DialogShowCallback extends h6.l_2 {

    public final DialogLoadCallback dialogLoadCallback;

    public DialogShowCallback(DialogLoadCallback dialogLoadCallback) {
        this.dialogLoadCallback = dialogLoadCallback;
    }

    @Override
    public void e() {
        AdManager.admobInterstitialPreloaded = null;
        dialogLoadCallback.adManager.loadAdmobInterstitial(dialogLoadCallback.activity, AdManager.interstitialAdIds[1]);
    }

    @Override
    public void b() {
        dialogLoadCallback.adManager.dismissPendingCallback();
    }

    @Override
    public void c(h6.a adError) {
        dialogLoadCallback.adManager.dismissPendingCallback();
        dialogLoadCallback.adManager.loadAdmobInterstitial(dialogLoadCallback.activity, AdManager.interstitialAdIds[1]);
    }
}
