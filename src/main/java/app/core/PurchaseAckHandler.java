/*
 * When an acknowledgement succeeds (response code 0), each SKU's product flow is set to
 * purchased-and-acknowledged. A purchase-completed event is logged per product when the token
 * check passes, and the status mailbox receives the SKU list. On failure the error is reported and
 * BillingAckRetryWorker is enqueued through TaskScheduler. On consume, the purchase leaves
 * handledPurchases first; on success, SKUs go to unpurchased and both mailboxes receive the SKU
 * list.
 */
package app.core;

import android.os.Build;

import com.android.billingclient.api.Purchase;
import com.brarolor.audiostatusmaker.BillingAckRetryWorker;
import com.brarolor.audiostatusmaker.MyApplication;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Handles the results of acknowledging and consuming a purchase.
 */
public final class PurchaseAckHandler {
    public final BillingManager manager;
    public final Purchase purchase;

    public PurchaseAckHandler(BillingManager manager, Purchase purchase) {
        this.manager   = manager;
        this.purchase  = purchase;
    }

    public void onAcknowledgeResult(BillingResult billingResult) {
        // Only response code 0 counts as success; every other code takes the report-and-retry
        // path.
        if (billingResult.responseCode == 0) {
            for(String sku : purchase.a()) {
                final MutableValue productFlow = (MutableValue) manager.productFlows.get(sku);
                // SKUs with no registered flow are skipped.
                if (productFlow == null) continue;
                productFlow.setValue(SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED);
            }
            try {
                // The analytics block runs only when recordAttributionIfChanged returns true for
                // the purchase token under the key last_completed_token.
                if (AppUtils2.recordAttributionIfChanged(manager.application, "last_completed_token", purchase.b())) {
                    MyApplication app = manager.application;
                    AppUtils5 info = AppUtils2.getRecentAttribution(app);
                    for (String productId : purchase.a())
                    {
                        final Long priceMicros;
                        final String currency;
                        final MutableValue<ProductDetailsInfo> productData = (MutableValue<ProductDetailsInfo>) manager.productLiveData.get(productId);
                        final ProductDetailsInfo skuDetails = (productData != null)
                                ? productData.getValue() : null;
                        // Price and currency come from the cached details' one-time offer. If
                        // there are no details or no offer, both are null.
                        if (skuDetails != null && skuDetails.getOneTimeOffer() != null) {
                            priceMicros = skuDetails.getOneTimeOffer().priceMicros;
                            currency = skuDetails.getOneTimeOffer().currency;
                        } else {
                            priceMicros = null;
                            currency = null;
                        }
                        // The attribution fields are null when no recent attribution exists, and
                        // the final argument tells whether one was found.
                        AnalyticsEvents.logPurchaseCompleted(
                                manager.application,
                                productId,
                                priceMicros,
                                currency,
                                info != null ? info.capability : null,
                                info != null ? info.itemId : null,
                                info != null ? info.upsellSource : null,
                                info != null
                        );
                    }
                }
            } catch (Exception e) {
                // Analytics failures are reported and swallowed, so the status mailbox below is
                // still updated.
                ErrorReporter.getInstance().report(e);
            }
            manager.statusMailbox.setValue(purchase.a());
        } else {
            ErrorReporter.getInstance().report(
                    new Exception("acknowledgePurchase failed: code=" + billingResult.responseCode + " msg=" + billingResult.debugMessage)
            );
            try {
                // Schedule a background retry of the acknowledgement.
                ContentTriggerSet retryConstraints = new ContentTriggerSet();
                // The network type ends as 2, the content delays are -1, and no charging, idle,
                // battery or storage requirement is set. On API 24 and above, the content triggers
                // are replaced with the set created above.
                WorkConstraints c = new WorkConstraints(0);
                c.networkType = 1;
                c.contentUpdateDelay = -1L;
                c.maxContentDelay = -1L;
                c.contentTriggers = new ContentTriggerSet();
                c.requiresCharging = false;
                int sdkInt = Build.VERSION.SDK_INT;
                c.requiresDeviceIdle = false;
                c.networkType = 2;
                c.requiresBatteryNotLow = false;
                c.requiresStorageNotLow = false;
                if (sdkInt >= 24) {
                    c.contentTriggers = retryConstraints;
                    c.contentUpdateDelay = -1L;
                    c.maxContentDelay = -1L;
                }
                SingleRequestBuilder builder =
                        new SingleRequestBuilder(BillingAckRetryWorker.class);
                builder.workSpec.constraints = c;
                TimeUnit backoffUnit = TimeUnit.SECONDS;
                SingleRequest workRequest =
                        builder.getThis().build();
                TaskScheduler workManager = TaskScheduler.getInstance(manager.application);
                List singletonList = Collections.singletonList(workRequest);
                // Enqueued under the name billing_ack_retry so that retries share one named chain.
                TaskChain work = new TaskChain(workManager, "billing_ack_retry", 1, singletonList, 0);
                work.enqueue();
            } catch (Exception e) {
                // Scheduling failures are reported but not rethrown, so the callback returns
                // normally.
                ErrorReporter.getInstance().report(e);
            }
        }
    }

    public void onConsumeResult(final BillingResult billingResult) {
        // Removal happens before the result is checked, so a failed consume also clears the
        // purchase from handledPurchases.
        manager.handledPurchases.remove(purchase);
        if (billingResult.responseCode == 0) {
            // The secondary mailbox is updated before the SKU states, and the status mailbox after
            // them.
            manager.secondaryMailbox.setValue(purchase.a());
            for(final String sku : purchase.a()) {
                final MutableValue productFlow = (MutableValue) manager.productFlows.get(sku);
                if (productFlow == null) continue;
                productFlow.setValue(SkuState.SKU_STATE_UNPURCHASED);
            }
            manager.statusMailbox.setValue(purchase.a());
        }
    }
}
