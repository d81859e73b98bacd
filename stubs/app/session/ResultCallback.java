// Stands for the VPN SDK (unified.vpn.sdk, not served): a result callback.
package app.session;

public interface ResultCallback {
}
