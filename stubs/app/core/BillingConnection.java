/*
 * Only the listener of startConnection is posted to the main thread. Product, consume and
 * acknowledge answers are given synchronously on the caller's thread, whereas Play Billing
 * delivers them asynchronously.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for the Play Billing client: the store can't be reached here, so it connects at once,
 * offers no product details, holds no purchase and refuses to start a purchase flow. The app
 * therefore stays unpaid; only a test's own call may add a purchase to {@link #purchases}.
 */
public class BillingConnection {
    public final BillingOptions options;
    public final Context context;
    public final PurchasesUpdatedListener listener;
    public final BillingConfigBuilder config;
    /** Purchases the stand-in store holds; empty unless a test adds one. */
    public final List<Purchase> purchases = Collections.synchronizedList(new ArrayList<Purchase>());
    public volatile boolean ready;
    private final Handler timeoutHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable task) {
            // A daemon thread, so a pending query never keeps the process alive.
            Thread thread = new Thread(task, "billing-stand-in");
            thread.setDaemon(true);
            return thread;
        }
    });

    public BillingConnection(BillingOptions options, Context context, PurchasesUpdatedListener listener,
            BillingConfigBuilder config) {
        this.options = options;
        this.context = context;
        this.listener = listener;
        this.config = config;
    }

    public BillingConnection(BillingOptions options, Context context, BillingConfigBuilder config) {
        this(options, context, null, config);
    }

    /**
     * Connects and reports the setup result on the main thread, as the real client does.
     */
    public void startConnection(final BillingSetupListener setupListener) {
        // ready turns true before the setup listener runs, with no service bound. Play Billing
        // becomes ready only once its service connection is established.
        ready = true;
        timeoutHandler.post(new Runnable() {
            @Override
            public void run() {
                setupListener.onBillingSetupFinished(new BillingResult(0, ""));
            }
        });
    }

    /**
     * Starts the connection for the manager unless it is already up.
     */
    public void handle(BillingManager manager) {
        if (!ready) {
            startConnection(manager);
        }
    }

    /**
     * No store is there to show a purchase screen, so the flow is refused as BILLING_UNAVAILABLE.
     */
    public BillingResult launchFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return new BillingResult(-1, "Service disconnected.");
        }
        return new BillingResult(3, "Billing is unavailable on this device.");
    }

    /**
     * Answers an empty product list: the stand-in store sells nothing.
     */
    public void query(MultiRoleWrapper queryParams, BillingManager resultListener) {
        BillingResult result = ready ? new BillingResult(0, "") : new BillingResult(-1, "Service disconnected.");
        resultListener.onProductDetailsResponse(result, new TaggedHolder2(new ArrayList()));
    }

    public void consume(PurchaseAckHandler handler, ConsumeParams params) {
        handler.onConsumeResult(removeHeld(params.purchaseToken, true));
    }

    public void acknowledge(AcknowledgeParams params, PurchaseAckHandler handler) {
        handler.onAcknowledgeResult(removeHeld(params.purchaseToken, false));
    }

    /**
     * OK when a held purchase has the token (consuming removes it), else ITEM_NOT_OWNED.
     */
    private BillingResult removeHeld(String token, boolean remove) {
        if (!ready) {
            return new BillingResult(-1, "Service disconnected.");
        }
        synchronized (purchases) {
            Iterator<Purchase> iter = purchases.iterator();
            while (iter.hasNext()) {
                if (iter.next().b().equals(token)) {
                    // Acknowledging leaves the held purchase as it was, whereas Play Billing
                    // afterwards reports it as acknowledged.
                    if (remove) {
                        iter.remove();
                    }
                    return new BillingResult(0, "");
                }
            }
        }
        return new BillingResult(8, "Item not owned.");
    }

    /**
     * The connection state as a result: OK while connected, else SERVICE_DISCONNECTED.
     */
    public BillingResult queryPurchasesSync() {
        return ready ? new BillingResult(0, "") : new BillingResult(-1, "Service disconnected.");
    }

    /**
     * A copy of the purchases the store holds, empty while disconnected.
     */
    public List<Purchase> heldPurchases() {
        synchronized (purchases) {
            return ready ? new ArrayList<Purchase>(purchases) : new ArrayList<Purchase>();
        }
    }

    public void reportEvent(int event, int operation, BillingResult result) {
        Log.d("BillingConnection", "event " + event + " op " + operation + " code " + result.responseCode);
    }

    public Handler getTimeoutHandler() {
        return timeoutHandler;
    }

    public ExecutorService getExecutorService() {
        return executor;
    }

    /**
     * Runs the task on the executor and, when it is not done after timeoutMs, cancels it and runs
     * onTimeout on the handler. Null when the executor refuses the task.
     */
    public static Future withTimeout(Callable task, long timeoutMs, final Runnable onTimeout,
            Handler handler, ExecutorService executorService) {
        final Future future;
        try {
            future = executorService.submit(task);
        } catch (RejectedExecutionException e) {
            return null;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    if (onTimeout != null) {
                        onTimeout.run();
                    }
                }
            }
        }, timeoutMs);
        return future;
    }
}
