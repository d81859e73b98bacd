/*
 * Contract for starting a proxy tunnel with credentials and transport config, resolving addresses,
 * and stopping it.
 */
package app.session;

public interface ProxyController {

    String resolveAddress(String path, String key);

    boolean startProxy(ProxyTunnel tunnel,
                       ProxyCredentials credentials,
                       TransportConfig transportConfig,
                       ProxyProcess.Callback callback);

    void stop();
}
