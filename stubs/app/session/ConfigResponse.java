// Stands for the VPN SDK (unified.vpn.sdk, not served): the config answer: its encoded body and proxy events.
package app.session;

import java.util.List;

public class ConfigResponse {
    public final ConfigBody configBody;
    public final List<ProxyEvent> proxyEvents;

    public ConfigResponse(ConfigBody configBody, List<ProxyEvent> proxyEvents) {
        this.configBody = configBody;
        this.proxyEvents = proxyEvents;
    }

    public ConfigBody getConfigBody() {
        return configBody;
    }

    public List<ProxyEvent> getProxyEvents() {
        return proxyEvents;
    }
}
