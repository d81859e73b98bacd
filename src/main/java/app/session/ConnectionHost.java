/*
 * Contract for opening a Session from a string with a ResultListener, exposing its SessionStore
 * and reporting availability.
 */
package app.session;

import android.annotation.SuppressLint;

import java.util.concurrent.TimeUnit;

public interface ConnectionHost {
    public static final long ONE_SECOND_MILLIS = TimeUnit.SECONDS.toMillis(1);

    public Session openSession(String str, ResultListener resultListener);

    public SessionStore getStore();

    @SuppressLint("MissingPermission")
    boolean isAvailable();
}
