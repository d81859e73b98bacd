// Stands for the VPN SDK (unified.vpn.sdk, not served): one of its errors.
package unified.vpn.sdk;

import app.session.VpnException;

public class VpnPermissionRevokedException extends VpnException {
    public VpnPermissionRevokedException(String message) {
        super(message);
    }
}
