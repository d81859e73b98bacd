// Stands for the VPN SDK (unified.vpn.sdk, not served): an error as its tracker reports it.
package app.session;

public class ErrorInfo {
    public final String message;
    public final int category;
    public final String stackTrace;

    public ErrorInfo(String message, int category, String stackTrace) {
        this.message = message;
        this.category = category;
        this.stackTrace = stackTrace;
    }
}
