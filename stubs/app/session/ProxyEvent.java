// Stands for the VPN SDK (unified.vpn.sdk, not served): a proxy event.
package app.session;

public class ProxyEvent {
    public final String value;

    public ProxyEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
