/*
 * Catches only runtime exceptions from the request and reports them through result; run never
 * completes result on success, so the request must do that itself.
 */
package app.core;

/** Runs one request on the review service's handler, failing its task when the request throws. */
public class ServiceCallTask implements Runnable {
    public final ReviewServiceClient client;
    public final CompletionSource completion;
    public final CompletionSource result;
    public final Runnable request;

    public ServiceCallTask(ReviewServiceClient client, CompletionSource completion, CompletionSource result, Runnable request) {
        this.client = client;
        this.completion = completion;
        this.result = result;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            request.run();
        } catch (RuntimeException e) {
            // Errors are not caught and still propagate to the thread running the task.
            result.trySetException(e);
        }
    }
}
