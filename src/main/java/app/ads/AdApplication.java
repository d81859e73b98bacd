/*
 * Stores the running Application in a static field during onCreate; getInstance returns null until
 * then.
 */
package app.ads;

import android.app.Application;

public class AdApplication extends Application {

    public static AdApplication getInstance() {
        return instance;
    }

    public static AdApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
