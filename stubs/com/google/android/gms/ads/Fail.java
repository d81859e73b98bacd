// Part of the mobile-ads SDK stand-in: every load reports "no fill" on the main thread, as the SDK does.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class Fail {
    public static void later(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }

    public static LoadAdError noFill() {
        return new LoadAdError("No fill: the ad SDK stand-in loads no ads");
    }
}
