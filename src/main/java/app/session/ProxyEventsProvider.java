/*
 * Supplies proxy events for a config; the default reads them from ConfigResponse.
 */
package app.session;

import java.util.List;

public interface ProxyEventsProvider {
    ProxyEventsProvider DEFAULT = ConfigResponse::getProxyEvents;

    List<ProxyEvent> getEvents(ConfigResponse config);
}
