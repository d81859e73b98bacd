/*
 * Bolts continuation that waits for the previous task to finish, then passes the stored listener
 * and that task to SessionHolder.attach, and returns null.
 */
package app.session;

import bolts.Continuation;
import bolts.Task;

public final class PairedConsumer implements Continuation {
   public final SessionHolder target;
   public final SessionListener listener;

   public PairedConsumer(SessionHolder target, SessionListener listener) {
      this.target = target;
      this.listener = listener;
   }

   @Override
   public final Object then(Task task) {
      this.target.attach(this.listener, task);
      return null;
   }
}
