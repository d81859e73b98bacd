// Stand-in for Facebook Audience Network's AbstractAdListener (banner and interstitial listener).
package com.facebook.ads;

public abstract class AbstractAdListener implements AdListener {
    public void onError(Ad ad, AdError adError) {
    }

    public void onAdLoaded(Ad ad) {
    }

    public void onAdClicked(Ad ad) {
    }

    public void onLoggingImpression(Ad ad) {
    }

    public void onInterstitialDismissed(Ad ad) {
    }
}
