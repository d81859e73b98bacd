/*
 * Callable that, when run, calls release on a SessionRegistry with the stored index and yields
 * null.
 */
package app.session;

import java.util.concurrent.Callable;

public final class IndexedCallable implements Callable {
   public final SessionRegistry target;
   public final int index;

   public IndexedCallable(SessionRegistry target, int index) {
      this.target = target;
      this.index = index;
   }

   @Override
   public final Object call() {
      this.target.release(this.index);
      return null;
   }
}
