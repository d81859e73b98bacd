// Stands for the VPN SDK (unified.vpn.sdk, not served): a handler of client session requests.
package app.session;

public interface SessionHandler {
    void handle(ClientSession session, SessionRequest request);
}
