// Stands for the VPN SDK (unified.vpn.sdk, not served): the callback of an HTTP request.
package app.session;

public interface HttpCallback<T> {
    void onFailure(HttpError httpError);

    void onResponse(HttpRequest httpRequest, T response);
}
