package app.core;

import android.content.Context;

/**
 * Stand-in for Play Billing's client variant that license testers use; here it behaves as the
 * plain {@link BillingConnection}.
 */
public final class BillingClientHolder extends BillingConnection {

    public BillingClientHolder(BillingOptions options, Context context, PurchasesUpdatedListener listener,
            BillingConfigBuilder config) {
        super(options, context, listener, config);
    }

    public BillingClientHolder(BillingOptions options, Context context, BillingConfigBuilder config) {
        super(options, context, config);
    }
}
