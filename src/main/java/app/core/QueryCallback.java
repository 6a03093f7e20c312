/*
 * A mode-dispatched callback: deliver handles purchases answers for mode 6 and onColorPicked
 * forwards colours for mode 9. The ad listener methods only log, whatever the mode.
 */
package app.core;

import java.util.List;

/**
 * Receives a query's answer. Mode 6 is the billing manager's purchases query: a good answer
 * updates every in-app product's state from the purchases, a failed one schedules a bounded
 * re-query.
 */
public final class QueryCallback implements QueryInfoListener {
    public final int mode;
    public final Object target;
    public final Object payload;

    public QueryCallback(int mode, Object target) {
        this.mode = mode;
        this.target = target;
        // The two constructors take target and mode in opposite orders; this one leaves payload
        // null.
        this.payload = null;
    }

    public QueryCallback(Object target, Object payload, int mode) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Hands over the result of a purchases query and the purchases it found.
     */
    public final void deliver(BillingResult result, List purchases) {
        if (this.mode != 6) {
            return;
        }
        BillingManager manager = (BillingManager) this.target;
        // Response code 0 counts as success: the retry counter resets, and the purchases update
        // the in-app products listed in inAppSkus.
        if (result.responseCode == 0) {
            manager.retryCountReset = 0;
            manager.processPurchases(purchases, manager.inAppSkus);
            return;
        }
        // Up to three re-queries follow a failed answer; after that the states stay as they are
        // until the next resume.
        if (!manager.scheduleReconnect(manager.retryCountReset++)) {
            CrashReporter.getInstance().log("queryPurchases failed: " + result.responseCode);
        }
    }

    /** Mode 9: the custom colour dialog of an {@link AddColorHolder} closed with a colour. */
    public final void onColorPicked(int color) {
        // Other modes ignore the colour.
        if (this.mode == 9) {
            ((AddColorHolder) this.target).onColorPicked(color);
        }
    }

    /** As an ad query's listener: the ads service answered no query info, which is logged. */
    @Override
    public final void onFailure(String message) {
        // Only logs; no retry is made.
        android.util.Log.w("QueryCallback", "Query info failed: " + message);
    }

    /** As an ad query's listener: query info is only made by the ads service, absent here. */
    @Override
    public final void onSuccess(Object queryInfo) {
        android.util.Log.d("QueryCallback", "Query info received");
    }
}
