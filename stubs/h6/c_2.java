// Stand-in for the mobile-ads SDK's AdListener (obfuscated h6.c_2): n = failed to load, p = loaded;
// m, o, t, t0 are the closed/opened/clicked/impression events the code overrides.
package h6;

public abstract class c_2 {
    public void m() {
    }

    public void n(m_2 loadAdError) {
    }

    public void o() {
    }

    public void p() {
    }

    public void t() {
    }

    public void t0() {
    }
}
