// Stands for the VPN SDK (unified.vpn.sdk, not served): a sent HTTP request.
package app.session;

public class HttpRequest {
}
