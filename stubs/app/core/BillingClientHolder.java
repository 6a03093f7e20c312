package app.core;

import android.content.Context;

/**
 * Stand-in for Play Billing's client variant that license testers use; here it behaves as the
 * plain {@link BillingConnection}.
 */
public final class BillingClientHolder extends BillingConnection {
    /** The billing service binder; none is ever bound in this stand-in, so it stays null. */
    public BillingService billingService;

    public BillingClientHolder(BillingOptions options, Context context, PurchasesUpdatedListener listener,
            BillingConfigBuilder config) {
        super(options, context, listener, config);
    }

    public BillingClientHolder(BillingOptions options, Context context, BillingConfigBuilder config) {
        super(options, context, config);
    }

    /** Logs the result that a billing step (event) of the request ended with. */
    public void logResult(int event, int requestId, BillingResponse response) {
        android.util.Log.d("BillingClient", "event " + event + " request " + requestId + ": " + response);
    }
}
