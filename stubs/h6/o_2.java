// Stand-in for the mobile-ads SDK's MobileAds (obfuscated h6.o_2): initialization reports at once.
package h6;

import android.content.Context;

public class o_2 {
    public static void a(Context context, n6.c_2 listener) {
        listener.a(new n6.b_2());
    }
}
