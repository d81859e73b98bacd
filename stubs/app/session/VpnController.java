// Stands for the VPN SDK (unified.vpn.sdk, not served): the controller that starts its VPN service.
package app.session;

public interface VpnController {
    void startService(ConnectRequest request, ResultCallback callback);
}
