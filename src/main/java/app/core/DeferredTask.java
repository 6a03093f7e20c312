/*
 * Runnable posted for a BillingManager: kind 1 clears the retry flag and queries purchases again,
 * and every other kind passes the manager to its billing connection's handle.
 */
package app.core;

public final class DeferredTask implements Runnable {
    /**
     * 1 selects the purchase retry; any other value selects the connection handler.
     */
    public final int kind;
    public final BillingManager target;

    public DeferredTask(BillingManager target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                target.billingConnection.handle(target);
                break;
            case 1:
                target.retryScheduled = false;
                target.queryPurchases();
                break;
            default:
                target.billingConnection.handle(target);
                break;
        }
    }
}
