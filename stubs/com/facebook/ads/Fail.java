// Part of the Audience Network stand-in: each load reports NO_FILL on the main thread.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

final class Fail {
    static void report(Ad ad, AdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onError(ad, AdError.NO_FILL);
        });
    }
}
