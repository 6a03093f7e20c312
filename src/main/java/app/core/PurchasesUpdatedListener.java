/*
 * Callback contract for a purchase flow's outcome; purchases arrives as a raw List.
 */
package app.core;

import java.util.List;

/**
 * Receives the result of a purchase flow and the purchases it delivered (null when none).
 */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult result, List purchases);
}
