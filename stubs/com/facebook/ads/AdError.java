// Stand-in for Facebook Audience Network's AdError.
package com.facebook.ads;

public class AdError {
    /**
     * Unlike the SDK's NO_FILL, this error carries no error code.
     */
    public static final AdError NO_FILL = new AdError("No fill: the Audience Network stand-in loads no ads");
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
