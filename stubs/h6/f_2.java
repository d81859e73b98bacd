// Stand-in for the mobile-ads SDK's AdRequest and AdRequest.Builder (obfuscated h6.f_2, h6.f_2.a).
package h6;

public class f_2 {
    public static class a {
        public f_2 c() {
            return new f_2();
        }
    }
}
