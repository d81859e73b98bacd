// Stands for the VPN SDK (unified.vpn.sdk, not served): the part that receives a finished connect task.
package app.session;

import bolts.Task;

public interface VpnConnector {
    void handleConnectResult(Task task);
}
