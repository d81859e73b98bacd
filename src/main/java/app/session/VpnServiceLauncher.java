/*
 * Thin wrapper that starts and stops the VPN service through the SDK's shadow activity using the
 * stored Context; startVpn passes the cancellation token along and returns the SDK's Bolts task.
 */
package app.session;

import android.content.Context;

import bolts.CancellationToken;
import bolts.Task;

import unified.vpn.sdk.StartVPNServiceShadowActivity;

public class VpnServiceLauncher {

    public final Context context;

    public VpnServiceLauncher(Context context) {
        this.context = context;
    }

    public Task<Void> startVpn(CancellationToken token) {
        return StartVPNServiceShadowActivity.startVpn(context, token);
    }

    public void stopVpn() {
        StartVPNServiceShadowActivity.stopVpn(context);
    }
}
