// Stand-in for the mobile-ads SDK's FullScreenContentCallback (obfuscated h6.l_2):
// b = dismissed, c = failed to show, e = shown.
package h6;

public abstract class l_2 {
    public void b() {
    }

    public void c(a adError) {
    }

    public void e() {
    }
}
