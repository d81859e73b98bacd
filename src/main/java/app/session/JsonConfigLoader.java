/*
 * Decodes a Base64-encoded JSON config from a response and writes its entries into a ConfigStore.
 * A missing body or a missing encoded string leaves the store untouched.
 */
package app.session;

import android.util.Base64;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonConfigLoader implements ResponseHandler {

	@Override
	public void loadFromResponse(
			ConfigStore store,
			ConfigContext context,
			ConfigResponse configResponse
	) throws JSONException {
		ConfigBody configBody = configResponse.getConfigBody();
		if (configBody == null) {
			return;
		}
		String base64 = configBody.encodedConfig;
		if (base64 == null) {
			return;
		}
		// Bytes become a string in the platform default charset before parsing; malformed JSON
		// throws JSONException to the caller.
		String jsonString = new String(
				Base64.decode(base64, Base64.NO_CLOSE | Base64.NO_WRAP | Base64.NO_PADDING));
		JSONObject jsonObject = new JSONObject(jsonString);
		flattenJson(store, jsonObject, "");
	}

	// Nested objects are merged into existing objects under a backslash-separated key path.
	public final void flattenJson(
			ConfigStore store,
			JSONObject jsonObject,
			String prefix
	) throws JSONException {
		Iterator<String> iterator = jsonObject.keys();
		while (iterator.hasNext()) {
			final String key = iterator.next();
			final Object valueObject = jsonObject.get(key);

			StringBuilder currentPrefix = new StringBuilder(prefix);
			currentPrefix.append(key);
			Object original = store.get(currentPrefix.toString());
			// Descends only when both the stored and the incoming values are objects; otherwise
			// the incoming value replaces the whole entry. For example, if key a holds an object
			// and the incoming a is an object, its keys are written under a\ followed by the key
			// name.
			if (original instanceof JSONObject && valueObject instanceof JSONObject) {
				flattenJson(store, (JSONObject) valueObject, currentPrefix + "\\");
			} else {
				store.put(currentPrefix.toString(), valueObject);
			}
		}
	}
}
