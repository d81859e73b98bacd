// Stands for the VPN SDK (unified.vpn.sdk, not served): an error of a VPN transport, with its code.
package unified.vpn.sdk;

import app.session.VpnException;

public class VpnTransportException extends VpnException {
    public final int code;

    public VpnTransportException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Codes other than 0 come from the transport.
     */
    public static boolean isTransportError(int code) {
        return code != 0;
    }
}
