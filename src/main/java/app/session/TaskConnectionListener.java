/*
 * Adapts ConnectionListener callbacks into a Bolts task that fails with the VpnException or
 * completes with null on success.
 */
package app.session;

import bolts.Task;
import bolts.TaskCompletionSource;

public class TaskConnectionListener implements ConnectionListener {
    public final TaskCompletionSource<Void> completion = new TaskCompletionSource<>();

    @Override
    public void onError(VpnException throwable) {
        // Unlike trySetError, this throws if an outcome was already delivered.
        completion.setError(throwable);
    }

    @Override
    public void onConnected() {
        completion.setResult(null);
    }

    public Task<Void> getFuture() {
        return completion.getTask();
    }
}
