// Stands for the VPN SDK (unified.vpn.sdk, not served): its HTTP client; no request leaves this stand-in, each fails through the callback.
package app.session;

import java.util.Map;

public class HttpClient {
    public void fetch(String url, Map<String, String> params, HttpCallback<HttpResponse> callback) {
        callback.onFailure(new HttpError("no network in the stand-in: " + url));
    }
}
