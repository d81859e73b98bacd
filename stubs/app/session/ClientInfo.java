// Stands for the VPN SDK (unified.vpn.sdk, not served): a client info.
package app.session;

public class ClientInfo {
}
