// Stands for the VPN SDK (unified.vpn.sdk, not served): one config built from a resolver's JSON, read and written by key.
package app.session;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigStore {
    public final JSONObject json;

    public ConfigStore(String json) throws JSONException {
        this.json = new JSONObject(json);
    }

    public Object get(String key) {
        return json.opt(key);
    }

    public void put(String key, Object value) throws JSONException {
        json.put(key, value);
    }
}
