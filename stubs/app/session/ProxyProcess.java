// Stands for the VPN SDK (unified.vpn.sdk, not served): a proxy process and its callback.
package app.session;

public interface ProxyProcess {
    interface Callback {
    }
}
