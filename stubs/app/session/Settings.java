// Stands for the VPN SDK (unified.vpn.sdk, not served): its settings.
package app.session;

public interface Settings {
}
