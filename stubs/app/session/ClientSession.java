// Stands for the VPN SDK (unified.vpn.sdk, not served): a client session.
package app.session;

public interface ClientSession {
}
