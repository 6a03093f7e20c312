/*
 * A Callable run off the main thread that reads the purchases and then posts them back through the
 * connection's timeout handler.
 */
package app.core;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Asks the billing connection for the purchases it holds, off the main thread, and hands the
 * answer to the callback on the main thread, where the purchase states live.
 */
public final class QueryTask implements Callable<Object> {
    public final BillingConnection connection;
    public final QueryCallback callback;

    public QueryTask(BillingConnection connection, QueryCallback callback) {
        this.connection = connection;
        this.callback = callback;
    }

    @Override
    public final Object call() {
        final BillingResult result = this.connection.queryPurchasesSync();
        // Both reads finish on the calling thread before anything is posted, so the callback
        // receives one fixed result and list.
        final List purchases = this.connection.heldPurchases();
        this.connection.getTimeoutHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.deliver(result, purchases);
            }
        });
        // Always null; the answer travels only through the callback.
        return null;
    }
}
