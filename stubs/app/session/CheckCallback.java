// Stands for the VPN SDK (unified.vpn.sdk, not served): the listener of a captive-portal check.
package app.session;

public interface CheckCallback {
}
