// Stand-in for the mobile-ads SDK's AdRequest and AdRequest.Builder.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
