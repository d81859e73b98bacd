// Stands for the VPN SDK (unified.vpn.sdk, not served): its wrapper of an error for the tracker.
package unified.vpn.sdk;

import app.session.VpnException;

public class TrackableException extends VpnException {
    public TrackableException(String message, Throwable cause) {
        super(message, cause);
    }
}
