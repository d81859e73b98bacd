/*
 * Callable that, when run, calls the controller's startService with the stored request and
 * callback and returns null; it runs on whatever thread or executor the caller uses.
 */
package app.session;

import java.util.concurrent.Callable;

public final class ServiceStartTask implements Callable {

    public final VpnController controller;

    public final ConnectRequest request;

    public final ResultCallback callback;

    public ServiceStartTask(
            VpnController controller,
            ConnectRequest request,
            ResultCallback callback) {
        this.controller = controller;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final Object call() {
        controller.startService(request, callback);
        return null;
    }
}
