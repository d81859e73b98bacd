package app.session;

import android.content.Context;

import k4.Task;
import k4.d_2;

import unified.vpn.sdk.StartVPNServiceShadowActivity;

public class VpnServiceLauncher {

    public final Context context;

    public VpnServiceLauncher(Context context) {
        this.context = context;
    }

    /**
     * Starting and stopping both go through the shadow activity, using the context held here.
     */
    public Task<Void> startVpn(d_2 params) {
        return StartVPNServiceShadowActivity.f(context, params);
    }

    public void stopVpn() {
        StartVPNServiceShadowActivity.g(context);
    }
}
