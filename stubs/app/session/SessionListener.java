// Stands for the VPN SDK (unified.vpn.sdk, not served): a session listener.
package app.session;

public interface SessionListener {
}
