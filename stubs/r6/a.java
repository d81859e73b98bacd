// Stand-in for the mobile-ads SDK's InterstitialAd (obfuscated r6.a): a load always fails, so no
// instance is ever handed out.
package r6;

import android.app.Activity;
import android.content.Context;

public abstract class a {
    public static void a(Context context, String adUnitId, h6.f_2 request, b_2 callback) {
        h6.Fail.later(() -> callback.a(h6.Fail.noFill()));
    }

    public abstract void b(h6.l_2 fullScreenContentCallback);

    public abstract void d(Activity activity);
}
