// Stands for the VPN SDK (unified.vpn.sdk, not served): the options of a connect call.
package app.session;

public class ConnectOptions {
    public enum Origin {
        UI
    }

    public final Origin origin;

    public ConnectOptions(ConnectOptionsBuilder builder) {
        this.origin = builder.mode;
    }
}
