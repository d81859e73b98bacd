// Stands for the VPN SDK (unified.vpn.sdk, not served): a proxy tunnel.
package app.session;

public interface ProxyTunnel {
}
