// Stands for the VPN SDK (unified.vpn.sdk, not served): its start and stop of the VPN service; starting fails, as no VPN runs here.
package unified.vpn.sdk;

import android.content.Context;

import bolts.CancellationToken;
import bolts.Task;

public class StartVPNServiceShadowActivity {
    public static Task<Void> startVpn(Context context, CancellationToken token) {
        return Task.forError(new VpnPermissionDeniedException("no VPN in this build"));
    }

    public static void stopVpn(Context context) {
    }
}
