package app.session;

import k4.Task;
import k4.TaskCompletionSource;

/**
 * Turns listener callbacks into a Task: an error fails it and a connection completes it with null.
 */
public class TaskConnectionListener implements ConnectionListener {
    public final TaskCompletionSource<Void> completion = new TaskCompletionSource<>();

    @Override
    public void onError(VpnException throwable) {
        completion.c(throwable);
    }

    @Override
    public void onConnected() {
        completion.d(null);
    }

    public Task<Void> getFuture() {
        return completion.a();
    }
}
