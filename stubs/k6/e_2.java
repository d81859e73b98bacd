// Stand-in for the mobile-ads SDK's NativeAdOptions and its Builder (obfuscated k6.e_2, k6.e_2.a).
package k6;

public class e_2 {
    public static class a {
        public e_2 a() {
            return new e_2();
        }
    }
}
