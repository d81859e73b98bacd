// Stands for the VPN SDK (unified.vpn.sdk, not served): the mapping of errors for its tracker.
package app.session;

public interface ErrorMapper {
    boolean isRecoverable(Exception error);

    ErrorInfo map(Exception throwable);
}
