/*
 * Subclasses receive status codes through onStatus; resolveFile is final and always returns null.
 */
package app.session;

import java.io.File;

public abstract class BaseCaptivePortalHandler implements CacheFileResolver {
    @Override
    public final File resolveFile(File cacheDir) {
        return null;
    }

    public abstract void onStatus(int status);
}
