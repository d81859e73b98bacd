// Stands for the VPN SDK (unified.vpn.sdk, not served): a connection session.
package app.session;

public interface Session {
}
