// Stands for the VPN SDK (unified.vpn.sdk, not served): what a response handler is told about the request (RequestData).
package app.session;

public interface ConfigContext {
}
