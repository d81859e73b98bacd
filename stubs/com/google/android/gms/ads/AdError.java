// Stand-in for the mobile-ads SDK's AdError: no ads are served here.
package com.google.android.gms.ads;

public class AdError {
    public final String message;

    public AdError(String message) {
        this.message = message;
    }
}
