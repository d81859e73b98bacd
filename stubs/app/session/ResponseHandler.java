// Stands for the VPN SDK (unified.vpn.sdk, not served): a step that writes a config response into a config store (handle and loadFromResponse in the pieces).
package app.session;

import org.json.JSONException;

public interface ResponseHandler {
    void loadFromResponse(ConfigStore store, ConfigContext context, ConfigResponse configResponse)
            throws JSONException;
}
