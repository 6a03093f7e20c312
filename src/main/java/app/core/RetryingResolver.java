/*
 * Wraps the runnable that does the resolving and the scheduler that times its retries.
 */
package app.core;

/**
 * A name resolver that is asked again after a failed resolution, with backoff. Its observer
 * travels in the result's attributes under OBSERVER_KEY, so the channel can report back whether
 * the result was taken.
 */
public final class RetryingResolver {
    public static final AttributeKey OBSERVER_KEY = new AttributeKey("resolution-result-listener");

    public final Runnable resolver;
    public final RetryScheduler retryScheduler;

    public RetryingResolver(Runnable resolver, RetryScheduler retryScheduler) {
        this.resolver = resolver;
        this.retryScheduler = retryScheduler;
    }

    /** Resolves again. */
    public void refresh() {
        // Runs the resolver at once; any backoff belongs to whoever scheduled this call, such as
        // RetryTask in mode 15.
        resolver.run();
    }
}
