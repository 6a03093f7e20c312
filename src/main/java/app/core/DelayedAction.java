/*
 * Delayed task that passes its request to the callback's D method when it runs. The interval goes
 * to the base task, and toString appends the callback to the base description.
 */
package app.core;

import app.core.DelayedTask;
import app.core.na2;
import app.core.DelayedTaskCallback;

public final class DelayedAction extends DelayedTask {
   public final na2 request;
   public final DelayedTaskCallback callback;
   @Override
   public final void run() {
      this.callback.D(this.request);
   }
   @Override
   public final String toString() {
      String base = super.toString();
      DelayedTaskCallback callback = this.callback;
      return base + callback;
   }
   public DelayedAction(na2 request, long interval, DelayedTaskCallback callback) {
      super(interval);
      this.request = request;
      this.callback = callback;
   }
}
