/*
 * Turns a config response into a list of config stores. Shared request data is built once from the
 * connect request and the events. Each resolver output that is non-null and not an empty JSON
 * object then becomes a store, loaded first by the built-in handlers and then by the caller's
 * handlers. buildRequestsForEvents takes its events from the provider, and buildProxyRequests also
 * fixes the type to proxy_peer.
 */
package app.session;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Builds config entries from the results of the registered resolvers.
 */
public class RequestBuilder {

    public final File cacheDir;
    public final Settings settings;
    public final Storage storage;
    public final Context context;
    public final ProxyEventsProvider eventsProvider;
    public List<ConfigResolver> resolvers;

    public RequestBuilder(Context context,
                          Settings settings,
                          Storage storage,
                          ProxyEventsProvider eventsProvider,
                          List<ConfigResolver> resolvers) {
        // The cache directory is read once here and handed to the cache and storage handlers built
        // in createHandlers.
        this.cacheDir = context.getCacheDir();
        this.context = context;
        this.settings = settings;
        this.storage = storage;
        this.eventsProvider = eventsProvider;
        this.resolvers = resolvers;
    }

    public final List<ConfigStore> buildRequests(String type,
                                                 ConfigResponse adConfig,
                                                 String adId,
                                                 ConnectRequest peerConfig,
                                                 List<ResponseHandler> handlers,
                                                 List<ProxyEvent> events)
            throws IOException, JSONException {
        List<ConfigStore> result = new ArrayList<>();

        RequestDataBuilder builder = new RequestDataBuilder().setType(type);
        // Every event is added under the same "default" key, in list order.
        for (ProxyEvent e : events) {
            builder.addEvent("default", e.getValue());
        }

        builder.setLocation(peerConfig.getLocation());
        builder.setAdId(adId);
        builder.setConnectRequest(peerConfig);
        builder.setReason(peerConfig.getReason());
        builder.setTransport(peerConfig.getTransport());

        RequestData baseRequest = builder.build();
        // A new set of built-in handlers is created on each call, so handler instances are never
        // reused across calls.
        List<ResponseHandler> defaultHandlers = createHandlers();

        for (ConfigResolver resolver : this.resolvers) {
            String res = resolver.resolve(adConfig);

            // A resolver that returns null or exactly "{}" produces no store. The returned list
            // can therefore be shorter than the resolver list, or empty.
            if (res == null) {
                continue;
            }

            if (!isValidResult(res)) {
                continue;
            }

            ConfigStore response = new ConfigStore(res);
            // Built-in handlers run before the caller's handlers, so the caller's handlers work on
            // a store the built-in ones have already loaded.
            for (ResponseHandler h : defaultHandlers) {
                h.loadFromResponse(response, baseRequest, adConfig);
            }

            for (ResponseHandler h : handlers) {
                h.loadFromResponse(response, baseRequest, adConfig);
            }

            result.add(response);
        }

        return result;
    }

    public List<ResponseHandler> createHandlers() {
        List<ResponseHandler> handlers = new ArrayList<>();

        // Handlers are applied to each store in the order they are added here.
        handlers.add(new DefaultConfigHandler());
        handlers.add(new ContextConfigHandler(context));
        handlers.add(new CacheConfigHandler(context, cacheDir));
        handlers.add(new StorageConfigHandler(context, cacheDir, storage, settings));
        handlers.add(new PeerConfigHandler());
        handlers.add(new RoutingConfigHandler());
        handlers.add(new NetworkConfigHandler());

        return handlers;
    }

    public List<ConfigStore> buildRequestsForEvents(String type,
                                                    ConfigResponse adConfig,
                                                    String adId,
                                                    ConnectRequest peerConfig,
                                                    List<ResponseHandler> handlers)
            throws IOException, JSONException {
        // With ProxyEventsProvider.DEFAULT, the events are the config's proxy events.
        return buildRequests(type,
                adConfig,
                adId,
                peerConfig,
                handlers,
                this.eventsProvider.getEvents(adConfig));
    }

    public List<ConfigStore> buildProxyRequests(
            ConfigResponse adConfig,
            String adId,
            ConnectRequest peerConfig,
            List<ResponseHandler> handlers)
            throws IOException, JSONException {
        String type = "proxy_peer";

        return buildRequestsForEvents(type, adConfig, adId, peerConfig, handlers);
    }

    /**
     * Only the exact string "{}" is rejected; a variant with a space, such as "{ }", counts as
     * valid.
     */
    public final boolean isValidResult(String response) {
        return !"{}".equals(response);
    }
}
