// Stand-in for the mobile-ads SDK's AdLoader and AdLoader.Builder (obfuscated h6.e_2, h6.e_2.a):
// a native load reports failure to the ad listener.
package h6;

import android.content.Context;

public class e_2 {
    private final c_2 listener;

    e_2(c_2 listener) {
        this.listener = listener;
    }

    public void a(f_2 request) {
        Fail.later(() -> {
            if (listener != null) listener.n(Fail.noFill());
        });
    }

    public static class a {
        private c_2 listener;

        public a(Context context, String adUnitId) {
        }

        public a c(v6.b_2.c_2 onNativeAdLoaded) {
            return this;
        }

        public a e(c_2 listener) {
            this.listener = listener;
            return this;
        }

        public a f(k6.e_2 options) {
            return this;
        }

        public e_2 a() {
            return new e_2(listener);
        }
    }
}
