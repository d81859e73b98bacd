// Stand-in for the mobile-ads SDK's AdSize (obfuscated h6.g_2; a = BANNER).
package h6;

public class g_2 {
    public static final g_2 a = new g_2();
}
