/*
 * Click handler that dispatches on mode; only mode 11 does anything, and it treats the target as a
 * ShoppingActivity.
 */
package app.core;

import android.view.View;

import com.brarolor.audiostatusmaker.ShoppingActivity;

/**
 * The paywall's buy button (mode 11): launches the premium purchase flow unless premium is
 * already owned.
 */
public final class PurchaseClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public PurchaseClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if (this.mode == 11) {
            ShoppingActivity activity = (ShoppingActivity) this.target;
            // No flow starts when premium is owned or the purchase view model is not yet set; the
            // click is simply dropped.
            if (activity.isPremium || activity.purchaseViewModel == null) {
                return;
            }
            activity.purchaseViewModel.launchPurchaseFlow(activity);
        }
    }
}
