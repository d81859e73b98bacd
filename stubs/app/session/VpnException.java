// Stands for the VPN SDK (unified.vpn.sdk, not served): its base exception, with the names and codes its tracker reports.
package app.session;

import unified.vpn.sdk.VpnTransportException;

public class VpnException extends Exception {
    public VpnException(String message) {
        super(message);
    }

    public VpnException(String message, Throwable cause) {
        super(message, cause);
    }

    public static int trackerErrorCode(Throwable error) {
        return error instanceof VpnTransportException ? ((VpnTransportException) error).getCode() : 0;
    }

    public static String formatTrackerName(Throwable error) {
        return error.getClass().getSimpleName();
    }
}
