// Stands for the VPN SDK (unified.vpn.sdk, not served): a VPN session.
package app.session;

public interface VpnSession {
}
