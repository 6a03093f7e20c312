/*
 * Routes each LiveData value by mode into the paywall's button, premium flag or price text. Modes
 * 1 and 2 refresh the purchase label after they change isPremium.
 */
package app.core;

import androidx.lifecycle.Observer;

import com.brarolor.audiostatusmaker.ShoppingActivity;

import java.util.List;

/**
 * Updates the paywall from the billing state: 0 whether premium can be bought (the buy button is
 * enabled), 1 the products just acknowledged, 2 whether premium is owned, 3 the price text.
 */
public final class ShoppingObserver implements Observer<Object> {
    public final ShoppingActivity activity;
    public final int mode;

    public ShoppingObserver(ShoppingActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.mode) {
            case 0:
                // Only Boolean.TRUE enables the button; null or false disables it, and a missing
                // button is skipped.
                if (this.activity.premiumButton != null) {
                    this.activity.premiumButton.setEnabled(Boolean.TRUE.equals(value));
                }
                return;
            case 1:
                // A purchase of premium that was just acknowledged makes the paywall show it as
                // owned.
                if (value instanceof List && ((List) value).contains("premium")) {
                    // Only ever sets isPremium; a list without premium leaves it as it was and
                    // never clears it.
                    this.activity.isPremium = true;
                    ShoppingActivity.updatePurchaseLabel(this.activity);
                }
                return;
            case 2:
                // Anything other than Boolean.TRUE, null included, clears isPremium.
                this.activity.isPremium = Boolean.TRUE.equals(value);
                ShoppingActivity.updatePurchaseLabel(this.activity);
                return;
            case 3:
                // A null price or a missing view leaves the text as it was.
                if (value != null && this.activity.currentPriceText != null) {
                    this.activity.currentPriceText.setText(value.toString());
                }
                return;
            // Any other mode does nothing.
            default:
        }
    }
}
