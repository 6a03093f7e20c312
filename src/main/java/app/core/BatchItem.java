/*
 * Wraps a Runnable as a batch member; each dispatch runs it on the caller's thread.
 */
package app.core;

/** An item of a batch that runs its action when the batch is dispatched. */
public class BatchItem implements BatchListener {
    public final Runnable action;

    public BatchItem(Runnable action) {
        this.action = action;
    }

    public void dispatch() {
        action.run();
    }
}
