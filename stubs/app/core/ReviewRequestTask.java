/*
 * The request is logged with the manager's package name and result then fails; completion is never
 * touched.
 */
package app.core;

/**
 * Stand-in for the store's review request: it asks the review service for a review ticket only
 * with a bound service client, which the stand-in {@link ReviewManagerCore} never has, so it
 * answers that the request can't be served.
 */
public class ReviewRequestTask implements Runnable {
    public final ReviewManagerCore manager;
    public final CompletionSource completion;
    public final CompletionSource result;

    public ReviewRequestTask(ReviewManagerCore manager, CompletionSource completion, CompletionSource result) {
        this.manager = manager;
        this.completion = completion;
        this.result = result;
    }

    @Override
    public void run() {
        ReviewManagerCore.LOGGER.info("requestInAppReview (%s)", manager.packageName);
        result.trySetException(new IllegalStateException("The review service is not available"));
    }
}
