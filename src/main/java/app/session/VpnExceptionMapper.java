/*
 * Turns exceptions from the VPN stack into ErrorInfo records holding a message, a numeric category
 * and a stack trace, and decides which errors are recoverable. map unwraps a TrackableException to
 * its cause before classifying it.
 */
package app.session;

import android.text.TextUtils;
import android.util.Log;

import unified.vpn.sdk.CaptivePortalException;
import unified.vpn.sdk.ConnectionCancelledException;
import unified.vpn.sdk.NetworkChangeVpnException;
import unified.vpn.sdk.TrackableException;
import unified.vpn.sdk.VpnPermissionDeniedException;
import unified.vpn.sdk.VpnPermissionRevokedException;
import unified.vpn.sdk.VpnTransportException;

public class VpnExceptionMapper implements ErrorMapper {

    @Override
    public boolean isRecoverable(Exception error) {
        // Any VpnException counts as recoverable except a denied or revoked VPN permission;
        // nothing outside VpnException does.
        return error instanceof VpnException && !(error instanceof VpnPermissionDeniedException)
                && !(error instanceof VpnPermissionRevokedException);
    }


    @Override
    public ErrorInfo map(Exception throwable) {
        if (throwable == null) {
            // A null error maps to message ok, category 0 and an empty trace.
            return new ErrorInfo("ok", 0, "");
        }
        Throwable cause = throwable;
        if (throwable instanceof TrackableException && throwable.getCause() != null) {
            cause = throwable.getCause();
        }
        int errorCode = VpnException.trackerErrorCode(cause);
        String stackTrace = stackTrace(cause);
        String message = VpnException.formatTrackerName(cause);
        int category;
        if (cause instanceof VpnTransportException) {
            final int transportErrorCode = ((VpnTransportException) cause).getCode();
            final boolean isTransportError = VpnTransportException.isTransportError(transportErrorCode);
            if (isTransportError) {
                // For transport errors the category is the tracker error code itself; other
                // transport codes fall to category 1.
                category = errorCode;
            } else {
                category = 1;
            }
        } else if (cause instanceof NetworkChangeVpnException) {
            // Network changes and captive portals share category 4, and cancellation is 6;
            // everything else gets 1.
            category = 4;
        } else if (cause instanceof ConnectionCancelledException) {
            category = 6;
        } else if (cause instanceof CaptivePortalException) {
            category = 4;
        } else if (cause instanceof VpnException) {
            category = 1;
        } else {
            category = 1;
        }
        // Empty messages and messages under five characters, such as a four-letter name, are
        // replaced by a generic placeholder.
        if (TextUtils.isEmpty(message) || message.length() < 5) {
            message = "UnknownError: check details";
        }
        return new ErrorInfo(message, category, stackTrace);
    }

    public final String stackTrace(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }
}
