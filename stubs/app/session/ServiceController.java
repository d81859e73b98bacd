// Stands for the VPN SDK (unified.vpn.sdk, not served): the part that receives a finished disconnect task.
package app.session;

import bolts.Task;

public interface ServiceController {
    void handleDisconnectResult(Task task);
}
