package app.session;

import android.content.Context;

/**
 * Creates a VpnSession for the given configs.
 */
public interface SessionFactory {
    /**
     * Builds a session from the remote and local VPN configs.
     */
    VpnSession createSession(Context context, RemoteConfig config, VpnConfig vpnConfig);
}
