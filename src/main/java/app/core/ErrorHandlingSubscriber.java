/*
 * Context element keyed by an ItemKey that holds a size and acts as a FailureHandler. onFailure
 * reads that size and does nothing else with the throwable.
 */
package app.core;

public final class ErrorHandlingSubscriber extends BaseContextElement implements FailureHandler {
    public final int size;

    public ErrorHandlingSubscriber(ItemKey itemKey, int size) {
        super(itemKey);
        this.size = size;
    }

    @Override
    public final void onFailure(Throwable th) {
        int size = this.size;
    }

    private final void onRetryError(Throwable th) {
    }

    private final void onSkipError(Throwable th) {
    }
}
