// Stands for the VPN SDK (unified.vpn.sdk, not served): a failed HTTP request.
package app.session;

public class HttpError extends Exception {
    public HttpError(String message) {
        super(message);
    }
}
