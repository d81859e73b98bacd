// Stands for the VPN SDK (unified.vpn.sdk, not served): the store of a connection host.
package app.session;

public interface SessionStore {
}
