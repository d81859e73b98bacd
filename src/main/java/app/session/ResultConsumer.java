/*
 * Bolts continuation that hands the finished task and a stored TaskCompletionSource to
 * SessionUtils.complete.
 */
package app.session;

import bolts.Continuation;
import bolts.Task;
import bolts.TaskCompletionSource;

public final class ResultConsumer implements Continuation {
   public final TaskCompletionSource deferred;

   public ResultConsumer(TaskCompletionSource deferred) {
      this.deferred = deferred;
   }

   @Override
   public final Object then(Task task) {
      TaskCompletionSource result = this.deferred;
      SessionUtils.complete(result, task);
      // Returns the completion source itself, not its task.
      return result;
   }
}
