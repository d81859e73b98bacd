// Stands for the VPN SDK (unified.vpn.sdk, not served): its key-value preferences.
package app.session;

public interface PrefsStore {
    String getString(String key, String defaultValue);
}
