// Stands for the VPN SDK (unified.vpn.sdk, not served): one of its errors.
package unified.vpn.sdk;

import app.session.VpnException;

public class VpnPermissionDeniedException extends VpnException {
    public VpnPermissionDeniedException(String message) {
        super(message);
    }
}
