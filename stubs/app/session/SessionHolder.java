// Stands for the VPN SDK (unified.vpn.sdk, not served): the holder that attaches a listener to a finished task.
package app.session;

import bolts.Task;

public interface SessionHolder {
    void attach(SessionListener listener, Task task);
}
