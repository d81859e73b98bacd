// Stands for the VPN SDK (unified.vpn.sdk, not served): a handler that may name a cache file.
package app.session;

import java.io.File;

public interface CacheFileResolver {
    File resolveFile(File cacheDir);
}
