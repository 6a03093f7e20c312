/*
 * Result state carrying the Throwable a computation failed with.
 */
package app.core;

public final class FailureState extends ResultState {
      public final Throwable cause;

      public FailureState(Throwable th) {
            this.cause = th;
      }
}
