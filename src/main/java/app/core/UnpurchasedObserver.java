/*
 * Holds the billing manager, the target live data and both sources, so a change on either source
 * can recompute the whole result.
 */
package app.core;

import androidx.lifecycle.Observer;

/**
 * Recomputes whether the premium product can be bought when either of its sources changes: the
 * product details (index 0) or the purchase state (index 1).
 */
public final class UnpurchasedObserver implements Observer<Object> {
    public final BillingManager billing;
    public final BooleanLiveData result;
    public final ReadableValue productState;
    public final ReadableValue purchaseState;
    public final int index;

    public UnpurchasedObserver(BillingManager billing, BooleanLiveData result, ReadableValue productState, ReadableValue purchaseState, int index) {
        this.billing = billing;
        this.result = result;
        this.productState = productState;
        this.purchaseState = purchaseState;
        this.index = index;
    }

    @Override
    public final void onChanged(Object value) {
        // The changed value is not used. The static helper reads both sources itself, so the
        // outcome is the same whichever source fired.
        BillingManager.updateUnpurchasedState(this.result, this.productState, this.purchaseState);
    }
}
