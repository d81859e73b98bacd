package sdk;

import android.app.Application;

/**
 * Sets up the ad SDKs once per process; the application class calls it from onCreate. The SDKs
 * in this build are the stand-ins in stubs/, which load no ads and need no setup.
 */
public final class SdkInitializer {

    private SdkInitializer() {
    }

    /**
     * Does nothing, so calling it again is harmless.
     */
    public static void initialize(Application application) {
    }
}
