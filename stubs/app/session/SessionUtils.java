// Stands for the VPN SDK (unified.vpn.sdk, not served): its task helper: copies a finished task into a completion source.
package app.session;

import bolts.Task;
import bolts.TaskCompletionSource;

public class SessionUtils {
    public static <T> void complete(TaskCompletionSource<T> source, Task<T> task) {
        if (task.isFaulted()) {
            source.trySetError(task.getError());
        } else if (task.isCancelled()) {
            source.trySetCancelled();
        } else {
            source.trySetResult(task.getResult());
        }
    }
}
