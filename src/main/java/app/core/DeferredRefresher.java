/*
 * Each refresh call runs the wrapped action synchronously on the calling thread.
 */
package app.core;

/** Refreshes once per posted request. */
public class DeferredRefresher {
    public boolean refreshPending;
    public final Runnable refreshAction;

    public DeferredRefresher(Runnable refreshAction) {
        this.refreshAction = refreshAction;
    }

    public void refresh() {
        refreshAction.run();
    }
}
