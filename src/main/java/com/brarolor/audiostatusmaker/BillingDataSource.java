/*
 * isPurchased returns a small handle per product. Its observe reads the billing manager's premium
 * state and answers the observer once, through a one-shot observer that unregisters itself.
 */
package com.brarolor.audiostatusmaker;

import androidx.lifecycle.Observer;

import app.core.BillingManager;
import app.core.BooleanLiveData;

import o.ResultCallback;

/**
 * The editor's view of the purchases: whether a product is owned. Reads the purchase state that the
 * app's billing manager keeps; without one, nothing is owned.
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

        /**
         * Tells the observer once whether the product is owned: at once when its purchase state is
         * known, else as soon as the store reports it.
         */
        public void observe(ResultCallback<Boolean> observer) {
            // Only "premium" has a purchase state here: any other id, or a missing billing
            // manager, answers false at once.
            if (!"premium".equals(productId) || billing == null) {
                observer.onResult(false);
                return;
            }
            BooleanLiveData owned = billing.premiumStateFlow();
            owned.observeForever(new Observer<Object>() {
                @Override
                public void onChanged(Object value) {
                    // Removing itself before answering keeps the callback to a single call, even
                    // if the state changes again.
                    owned.removeObserver(this);
                    // Boolean.TRUE.equals counts a null or non-Boolean value as not owned.
                    observer.onResult(Boolean.TRUE.equals(value));
                }
            });
        }
    }
}
