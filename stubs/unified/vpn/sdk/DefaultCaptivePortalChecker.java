// Stands for the VPN SDK (unified.vpn.sdk, not served): its captive-portal checker; this stand-in finds no portal and reports nothing.
package unified.vpn.sdk;

import android.content.Context;
import android.os.Bundle;

import app.session.CheckCallback;
import app.session.RemoteConfig;

public class DefaultCaptivePortalChecker {
    public void check(Context context, RemoteConfig config, CheckCallback listener, Bundle extras) {
    }
}
