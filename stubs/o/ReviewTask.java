// Stand-in for the store's review task (no store service here).
package o;

/**
 * The outcome of a review request: successful with a result, or failed with an exception.
 */
public class ReviewTask {

    /** Told once the task is complete. */
    public interface OnCompleteListener {
        void onComplete(ReviewTask task);
    }

    private final Object result;
    private final Exception exception;

    private ReviewTask(Object result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static ReviewTask forResult(Object result) {
        return new ReviewTask(result, null);
    }

    public static ReviewTask forException(Exception exception) {
        return new ReviewTask(null, exception);
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public Object getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }

    /** The task is already complete, so the listener is told at once. */
    public ReviewTask addOnCompleteListener(OnCompleteListener listener) {
        // The store's tasks call their listeners later on the main thread; here the listener runs
        // before this method returns, on the caller's thread.
        listener.onComplete(this);
        return this;
    }
}
