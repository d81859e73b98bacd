// Stands for the VPN SDK (unified.vpn.sdk, not served): its storage.
package app.session;

public interface Storage {
}
