// Stands for the VPN SDK (unified.vpn.sdk, not served): a connect request.
package app.session;

public class ConnectRequest {
    public String location;
    public String reason;
    public String transport;

    public String getLocation() {
        return location;
    }

    public String getReason() {
        return reason;
    }

    public String getTransport() {
        return transport;
    }
}
