/*
 * A future whose cancel depends on the constructor used: kind 0 releases its background selection
 * and then cancels the inner future, while kind 1 uses the base cancel.
 */
package app.core;

public final class CancelAwareFuture extends AbstractFutureBase {
    public final Object source;
    public final int kind;

    public CancelAwareFuture(Object obj) {
        this.kind = 1;
        this.source = obj;
    }

    @Override
    public boolean cancel(boolean z) {
        switch (this.kind) {
            case 0:
                ((BackgroundSelection) this.source).release();
                return this.future.cancel(z);
            default:
                return super.cancel(z);
        }
    }

    /**
     * Completes the future with the stored source object.
     */
    public void completeWith() {
        complete(this.source);
    }

    public CancelAwareFuture(BackgroundSelection backgroundSelection) {
        this.kind = 0;
        this.source = backgroundSelection;
    }
}
