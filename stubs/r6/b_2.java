// Stand-in for the mobile-ads SDK's InterstitialAdLoadCallback (obfuscated r6.b_2):
// a = failed to load, b = loaded.
package r6;

public abstract class b_2 {
    public void a(h6.m_2 loadAdError) {
    }

    public void b(a interstitialAd) {
    }
}
