/*
 * Wraps one session request as a Callable for an executor. The call method hands the stored
 * session and request to the handler and always returns null.
 */
package app.session;

import java.util.concurrent.Callable;

public final class ServiceCallTask implements Callable {
    public final SessionHandler target;
    public final ClientSession session;
    public final SessionRequest request;

    public ServiceCallTask(SessionHandler target, ClientSession session, SessionRequest request) {
        this.target = target;
        this.session = session;
        this.request = request;
    }

    @Override
    public final Object call() {
        target.handle(session, request);
        return null;
    }
}
