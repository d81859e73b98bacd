// Stands for the VPN SDK (unified.vpn.sdk, not served): a transport config.
package app.session;

public class TransportConfig {
}
