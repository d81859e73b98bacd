package com.personal.adsdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Loads the network app-open ad for the splash. loadState holds the load state ("Start",
 * "Loading", "Fail"); isAdAvailable tells whether a loaded ad waits to be shown. The mobile-ads
 * SDK is not in this build, so a load ends in "Fail" and no ad is ever available.
 */
public class AppOpenManager {

    public static String loadState = "Start";
    public static boolean isAdAvailable = false;

    public void loadAd() {
        // "Loading" stays visible until the main looper runs the posted task.
        loadState = "Loading";
        // Posted even when called on the main thread, so "Fail" is set only after this call
        // returns.
        new Handler(Looper.getMainLooper()).post(() -> {
            isAdAvailable = false;
            loadState = "Fail";
        });
    }
}
