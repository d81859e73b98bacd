/*
 * Wraps one captive portal check as a Callable so it can be submitted to an executor. The call
 * method forwards the stored context, config, listener and extras to the checker and returns null,
 * so results reach the caller only through the listener.
 */
package app.session;

import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.Callable;

import unified.vpn.sdk.DefaultCaptivePortalChecker;

public final class CaptivePortalCheckTask implements Callable {
    public final DefaultCaptivePortalChecker checker;
    public final Context context;
    public final RemoteConfig config;
    public final CheckCallback listener;
    public final Bundle extras;

    public CaptivePortalCheckTask(DefaultCaptivePortalChecker checker, Context context, RemoteConfig config, CheckCallback listener, Bundle extras) {
        this.checker = checker;
        this.context = context;
        this.config = config;
        this.listener = listener;
        this.extras = extras;
    }

    @Override
    public final Object call() {
        checker.check(context, config, listener, extras);
        return null;
    }
}
