package com.brarolor.audiostatusmaker;

import app.core.BillingManager;

import o.ResultCallback;

/**
 * The editor's view of the purchases: whether a product is owned. Reads the app's billing manager;
 * without one, nothing is owned.
 */
public final class BillingDataSource {
    private final BillingManager billing;

    public BillingDataSource(BillingManager billing) {
        this.billing = billing;
    }

    /** The purchase state of a product. */
    public PurchaseState isPurchased(String productId) {
        return new PurchaseState(productId);
    }

    /** Whether one product is owned, told to an observer. */
    public final class PurchaseState {
        private final String productId;

        PurchaseState(String productId) {
            this.productId = productId;
        }

        /** Tells the observer at once whether the product is owned. */
        public void observe(ResultCallback<Boolean> observer) {
            observer.onResult("premium".equals(productId) && billing != null && billing.isPremiumOwned());
        }
    }
}
