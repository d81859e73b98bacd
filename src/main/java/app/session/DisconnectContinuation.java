/*
 * Bolts continuation that passes a finished disconnect task to the ServiceController's
 * handleDisconnectResult and returns null, so the chained task carries no value.
 */
package app.session;

import bolts.Continuation;
import bolts.Task;

public final class DisconnectContinuation implements Continuation {

    public final ServiceController controller;

    public DisconnectContinuation(ServiceController controller) {
        this.controller = controller;
    }

    @Override
    public final Object then(Task task) {
        controller.handleDisconnectResult(task);
        return null;
    }
}
