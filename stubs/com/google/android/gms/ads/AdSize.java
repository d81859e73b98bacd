// Stand-in for the mobile-ads SDK's AdSize.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
