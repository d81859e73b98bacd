// Stands for the VPN SDK (unified.vpn.sdk, not served): one of its errors.
package unified.vpn.sdk;

import app.session.VpnException;

public class CaptivePortalException extends VpnException {
    public CaptivePortalException(String message) {
        super(message);
    }
}
