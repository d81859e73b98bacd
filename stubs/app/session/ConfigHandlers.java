// Stands for the VPN SDK (unified.vpn.sdk, not served): its built-in response handlers; each leaves the store as it is.
package app.session;

import android.content.Context;

import java.io.File;

public class ConfigHandlers {
    public static class Base implements ResponseHandler {
        @Override
        public void loadFromResponse(ConfigStore store, ConfigContext context, ConfigResponse configResponse) {
        }
    }
}

class DefaultConfigHandler extends ConfigHandlers.Base {
}

class ContextConfigHandler extends ConfigHandlers.Base {
    ContextConfigHandler(Context context) {
    }
}

class CacheConfigHandler extends ConfigHandlers.Base {
    CacheConfigHandler(Context context, File cacheDir) {
    }
}

class StorageConfigHandler extends ConfigHandlers.Base {
    StorageConfigHandler(Context context, File cacheDir, Storage storage, Settings settings) {
    }
}

class PeerConfigHandler extends ConfigHandlers.Base {
}

class RoutingConfigHandler extends ConfigHandlers.Base {
}

class NetworkConfigHandler extends ConfigHandlers.Base {
}
