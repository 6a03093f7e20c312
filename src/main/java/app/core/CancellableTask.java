package app.core;

public abstract class CancellableTask extends AbstractTask implements TaskHandle {
   @Override
   public final boolean isCancelled() {
      // Cancelled exactly when the current state is a CancelledState, subclasses included.
      return this.state instanceof CancelledState;
   }

   /** Cancels the task with no particular cause. */
   public void cancel() {
      cancel(null);
   }
}
