// Stands for the VPN SDK (unified.vpn.sdk, not served): an HTTP response.
package app.session;

public class HttpResponse {
    public final String body;

    public HttpResponse(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}
