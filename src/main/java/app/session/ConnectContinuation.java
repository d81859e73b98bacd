/*
 * Bolts continuation that passes a finished connect task to its connector's handleConnectResult
 * and always yields null.
 */
package app.session;

import bolts.Continuation;
import bolts.Task;

public final class ConnectContinuation implements Continuation {

    public final VpnConnector connector;

    public ConnectContinuation(VpnConnector connector) {
        this.connector = connector;
    }

    @Override
    public final Object then(Task task) {
        connector.handleConnectResult(task);
        return null;
    }
}
