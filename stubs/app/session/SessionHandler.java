// Stands for the VPN SDK (unified.vpn.sdk, not served): a handler of client session requests.
package app.session;

import h9.e_2;

public interface SessionHandler {
    void handle(ClientSession session, e_2 request);
}
