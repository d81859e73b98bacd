package app.session;

import tasks.PendingTask;
import tasks.TaskCallback;

import async.Deferred;

/**
 * Callback that passes the task to SessionUtils.complete and returns the same Deferred it was
 * built with.
 */
public final class ResultConsumer implements TaskCallback {
   public final Deferred deferred;

   public ResultConsumer(Deferred deferred) {
      this.deferred = deferred;
   }

   @Override
   public final Object accept(PendingTask task) {
      Deferred result = this.deferred;
      SessionUtils.complete(result, task);
      return result;
   }
}
