/*
 * Tracks in-app product details and purchase state for the app by driving a billing connection.
 * The constructor builds the connection, starts it either directly or through a DeferredTask
 * posted to the main looper, and creates per-SKU value holders. After a successful setup it
 * queries product details and purchases: details land in onProductDetailsResponse, and purchases
 * land in processPurchases, which verifies signatures, updates SKU states, and consumes or
 * acknowledges them. A failed setup or a disconnect posts a delayed DeferredTask, and the delay
 * doubles each time up to 15 minutes. launchPurchaseFlow and onPurchasesUpdated share
 * purchaseFlowOpen and launchErrorCode, so a failure can be reported with the stage "launch" or
 * "result".
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.android.billingclient.api.Purchase;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.brarolor.audiostatusmaker.MyApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public final class BillingManager implements LifecycleAware, BillingSetupListener, PurchasesUpdatedListener {

    public final MyApplication application;
    public final BillingConnection billingConnection;
    public final List inAppSkus;
    public final List subscriptionSkus;
    /**
     * Delays in ms for scheduleReconnect, indexed by attempt: attempt 0 waits 2000, attempt 1
     * waits 10000 and attempt 2 waits 30000.
     */
    public static final long[] retryDelays = {2000, 10000, 30000};
    public int retryAttempt = 0;
    /**
     * All delayed DeferredTasks are posted to this main-looper handler, so retries run on the main
     * thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean developerErrorLogged;
    public boolean detailsTimeoutLogged;

    public boolean connected = false;
    public int retryCountReset = 0;
    public boolean retryScheduled = false;
    /**
     * Maps each SKU to the MutableValue holding its SkuState. processPurchases and
     * updatePurchaseStates write to it, and premiumStateFlow reads the "premium" entry.
     */
    public final HashMap productFlows = new HashMap();
    /**
     * Maps each SKU to the value slot that onProductDetailsResponse fills with ProductDetailsInfo.
     * launchPurchaseFlow and isPremiumOwned read the "premium" entry.
     */
    public final HashMap productLiveData = new HashMap();
    /**
     * SKUs listed here are consumed rather than acknowledged in processPurchases.
     */
    public final HashSet pendingSkus;
    /**
     * Purchases already sent for consumption; processPurchases checks this set so the same
     * purchase is not consumed twice.
     */
    public final HashSet handledPurchases = new HashSet();
    public final Mailbox statusMailbox;
    public final Mailbox secondaryMailbox;

    /**
     * True from a successful launch until onPurchasesUpdated. resume skips the purchase query
     * while it is true.
     */
    public final MutableValue purchaseStateValue = new MutableValue();
    public boolean purchaseFlowOpen = false;
    public Integer launchErrorCode = null;
    public volatile boolean billingReady = false;
    /**
     * Backoff delay for setup and disconnect retries. It starts at 1000 ms, doubles after each
     * failure up to a cap of 900000 ms, and resets to 1000 on success.
     */
    public long retryDelayMs = 1000;
    /**
     * The sentinel value is -14,400,000 ms (minus four hours). It is restored whenever a details
     * query fails; a successful query replaces it with elapsedRealtime.
     */
    public long lastQueryTimeMs = -4 * 60 * 60 * 1000;
    /**
     * A concurrent set, so each unfetched product ID is sent to analytics at most once per
     * instance, even if responses arrive on other threads.
     */
    public final Set reportedUnfetchedIds = Collections.newSetFromMap(new ConcurrentHashMap());

    public static volatile BillingManager instance;

    public BillingManager(MyApplication application, String[] inAppSkuList) {
        this.statusMailbox = new Mailbox(1);
        this.secondaryMailbox = new Mailbox(1);
        this.application = application;
        // Arrays.asList returns a fixed-size list backed by the given array; this list is only
        // iterated here.
        this.inAppSkus = Arrays.asList(inAppSkuList);
        // Starts empty, so queryProductDetails returns before building a subscription query.
        this.subscriptionSkus = new ArrayList();
        this.pendingSkus = new HashSet();
        BillingConfigBuilder config = new BillingConfigBuilder(application);
        config.listener = this;
        // The listener and options are set just above, so the two checks below pass for this
        // builder.
        config.options = new BillingOptions(24);

        if ((PurchasesUpdatedListener) config.listener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        BillingOptions options = (BillingOptions) config.options;
        if (options == null) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }

        BillingConnection connection;
        if ((PurchasesUpdatedListener) config.listener != null) {
            BillingOptions holder = (BillingOptions) config.options;
            PurchasesUpdatedListener listener = (PurchasesUpdatedListener) config.listener;
            // useClientHolder chooses the connection class; both variants receive this instance as
            // the purchases listener.
            boolean useClientHolder = config.useClientHolder();
            if (useClientHolder) {
                connection = new BillingClientHolder(holder, application, listener, config);
            } else {
                connection = new BillingConnection(holder, application, listener, config);
            }
        } else {
            BillingOptions holder = (BillingOptions) config.options;
            boolean useClientHolder = config.useClientHolder();
            if (useClientHolder) {
                connection = new BillingClientHolder(holder, application, config);
            } else {
                connection = new BillingConnection(holder, application, config);
            }
        }
        this.billingConnection = connection;

        // Defaults to true, so an unreadable preference still takes the deferred path; the
        // exception is only recorded.
        boolean startupReady = true;
        boolean initialized = StartupInitializer.initialized;
        try {
            startupReady = application.getSharedPreferences("startup_initializer", Context.MODE_PRIVATE).getBoolean("billing_deferred_init_enabled", true);
        } catch (Exception e) {
            CrashReporter.getInstance().recordException(e);
        }

        // With deferred init enabled, the DeferredTask (mode 0) is posted to the main looper.
        // Otherwise startConnection runs here, with this instance as the setup listener.
        if (startupReady) {
            new Handler(Looper.getMainLooper()).post(new DeferredTask(this, 0));
        } else {
            this.billingConnection.startConnection(this);
        }

        // Creates one flow holder and one details holder per SKU; subscriptionSkus is empty here,
        // so that call adds nothing.
        this.initSkuStates(this.inAppSkus);
        this.initSkuStates(this.subscriptionSkus);
        // Publishes false, meaning no purchase flow is open, through postValue.
        this.purchaseStateValue.postValue(false);
    }

    /**
     * Posts false while the flow has no value. Otherwise it posts true only for
     * SKU_STATE_UNPURCHASED; for example, PENDING gives false and UNPURCHASED gives true.
     */
    public static void updateUnpurchasedState(BooleanLiveData result, ReadableValue flow, ReadableValue state) {
        SkuState skuState = (SkuState)state.getValue();
        if (flow.getValue() == null) {
            result.postValue(false);
        } else {
            result.postValue(skuState == SkuState.SKU_STATE_UNPURCHASED);
        }
    }

    // onBillingSetupFinished
    @Override
    public final void onBillingSetupFinished(BillingResult result) {
        // Any non-zero response counts as a failure. The retry is posted with the current delay,
        // and the delay is then doubled: 1000, 2000, 4000 … 512000, then capped at 900000.
        if (result.responseCode != 0) {
            DeferredTask task = new DeferredTask(this, 2);
            long delayMs = this.retryDelayMs;
            mainHandler.postDelayed((Runnable) task, delayMs);
            long newDelay = this.retryDelayMs * 2L;
            long newDelayMs = Math.min(newDelay, 900000L);
            this.retryDelayMs = newDelayMs;
            return;
        }

        // Success resets the backoff and sets connected, which resume needs. It then requests
        // details and purchases; their results arrive through callbacks.
        this.retryDelayMs = 1000L;
        this.connected = true;
        queryProductDetails();
        queryPurchases();
    }

    // onBillingServiceDisconnected
    @Override
    public final void onBillingServiceDisconnected() {
        // Clearing this flag makes resume skip purchase queries until setup succeeds again.
        this.connected = false;

        // Analytics and logging are wrapped so that an exception there cannot stop the reconnect
        // scheduled below.
        try {
            AnalyticsCore analytics = CrashReporter.getInstance().core;
            String valueStr = Boolean.toString(this.purchaseFlowOpen);
            ((TaskQueue) analytics.eventSink.dispatcher).enqueue(
                    new TaskRunner2(analytics, "purchase_flow_open_at_disconnect", valueStr, 6));

            if (this.purchaseFlowOpen) {
                CrashReporter.getInstance().log("billing disconnected mid purchase flow");
            }
        } catch (Exception ignored) {
        }

        // Uses the same retryDelayMs as a failed setup, so repeated disconnects and failures share
        // one growing backoff.
        DeferredTask task = new DeferredTask(this, 2);
        long delayMs = this.retryDelayMs;
        mainHandler.postDelayed((Runnable) task, delayMs);
        long newDelay = this.retryDelayMs * 2L;
        long newDelayMs = Math.min(newDelay, 900000L);
        this.retryDelayMs = newDelayMs;
    }

    /**
     * A duplicate SKU replaces its earlier holders, because put overwrites the previous entry.
     */
    public final void initSkuStates(List skuList) {
        for (Object obj : skuList) {
            String sku = (String) obj;
            MutableValue flow = new MutableValue();
            BooleanLiveData liveData = new BooleanLiveData(this);
            this.productFlows.put(sku, flow);
            this.productLiveData.put(sku, liveData);
        }
    }

    /**
     * Returns true once the "premium" details slot holds any value, which onProductDetailsResponse
     * sets. It returns false if the entry is missing or still empty.
     */
    public final boolean isPremiumOwned() {
        ReadableValue premiumFlow = (ReadableValue)this.productLiveData.get("premium");
        return premiumFlow != null && premiumFlow.getValue() != null;
    }

    /**
     * Passes the "premium" SkuState holder through FlowUtils.transform with ValueMapper(2).
     */
    public final BooleanLiveData premiumStateFlow() {
        ReadableValue premiumFlow = (ReadableValue)this.productFlows.get("premium");
        return FlowUtils.transform(premiumFlow, new ValueMapper(2));
    }

    public final void launchPurchaseFlow(Activity activity) {
        ProductDetailsInfo details = (ProductDetailsInfo)((ReadableValue)this.productLiveData.get("premium")).getValue();
        // If details are not loaded yet, the flow is not launched. The call is recorded and
        // reported as "no_details", and details are queried again so that a later attempt can find
        // them.
        if (details == null) {
            CrashReporter.getInstance().recordException(
                    new Exception("launchBillingFlow called before product details loaded for sku=" + "premium"));
            this.reportPurchaseFailure("no_details", null);
            this.queryProductDetails();
            return;
        }

        CaptureCallback paramsBuilder = new CaptureCallback(8);
        paramsBuilder.productDetails = details;

        // The offer token is copied only when offer details and their token are both present;
        // otherwise the params carry no token.
        if (details.getOfferDetails() != null) {
            String offerToken = details.getOfferDetails().token;
            if (offerToken != null) {
                paramsBuilder.offerToken = offerToken;
            }
        }

        if ((ProductDetailsInfo)paramsBuilder.productDetails == null) {
            throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
        }

        // The list holds exactly one entry, so the empty check and the null scan below cannot fail
        // for it.
        List productList = Collections.singletonList(new ProductDetailsParams(paramsBuilder));
        ArrayList validatedList = new ArrayList(productList);
        boolean isEmpty = validatedList.isEmpty();

        if (isEmpty) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }

        int sz = validatedList.size();
        for (int k = 0; k < sz; k++) {
            if ((ProductDetailsParams)validatedList.get(k) == null) {
                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
            }
        }

        BillingFlowParams flowParams = new BillingFlowParams(3, (byte) 0);
        // package bound flag
        boolean packageBound = false;
        if (!isEmpty) {
            ProductDetailsParams first = (ProductDetailsParams) validatedList.get(0);
            String pkg = first.productDetails.json.optString("packageName");
            packageBound = !pkg.isEmpty();
        }
        flowParams.packageBound = packageBound;

        // All three values are null, so hasProtection is false and the mutual-exclusion check
        // below passes.
        String oldSkuId = null;
        String oldPurchaseToken = null;
        String origTransId = null;

        boolean hasProtection = !TextUtils.isEmpty(oldSkuId) || !TextUtils.isEmpty(oldPurchaseToken);
        boolean noOldPurchase = TextUtils.isEmpty(origTransId);
        if (hasProtection && !noOldPurchase) {
            throw new IllegalArgumentException(
                    "Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }

        flowParams.prorationConfig = new ProrationConfig(10);
        flowParams.extraProducts = new ArrayList();
        flowParams.productList = ImmutableList3.copyOf(validatedList);

        // A response code of 0 marks the flow as open and clears any earlier launch error. Any
        // other code is stored so that onPurchasesUpdated can attribute a matching failure to the
        // launch.
        BillingResult result = this.billingConnection.launchFlow(activity, flowParams);
        if (result.responseCode == 0) {
            this.purchaseStateValue.setValue(true);
            this.purchaseFlowOpen = true;
            this.launchErrorCode = null;
        } else {
            this.launchErrorCode = Integer.valueOf(result.responseCode);
            CrashReporter.getInstance().log("launchBillingFlow refused: " + result.responseCode);
        }
    }

    /**
     * Attribution fields are null when no recent attribution exists. Every exception goes to the
     * crash reporter, so reporting never throws into callers such as launchPurchaseFlow.
     */
    public final void reportPurchaseFailure(String stage, Integer errorCode) {
        try {
            MyApplication context = this.application;
            AppUtils5 accountInfo = AppUtils2.getRecentAttribution(context);
            String accountId = accountInfo != null ? accountInfo.capability : null;
            String email = accountInfo != null ? accountInfo.itemId : null;
            String displayName = accountInfo != null ? accountInfo.upsellSource : null;
            AnalyticsEvents.logPurchaseFailed(context, accountId, email, displayName, errorCode, stage);
            CrashReporter.getInstance().log("purchase_failed stage=" + stage + " code=" + errorCode);
        } catch (Exception e) {
            CrashReporter.getInstance().recordException(e);
        }
    }

    public final void onProductDetailsResponse(BillingResult result, TaggedHolder2 queryResult) {
        // target holds the fetched details and extra holds the products that could not be fetched.
        List details = (List)queryResult.target;
        int code = result.responseCode;

        try {
            List unfetched = (List)queryResult.extra;
            if (unfetched != null) {
                for (Object obj : unfetched) {
                    UnfetchedProduct product = (UnfetchedProduct) obj;
                    if (product != null && product.productId != null) {
                        // add returns false for an ID that was already reported, so a repeated
                        // response logs nothing new for that ID.
                        boolean added = this.reportedUnfetchedIds.add(product.productId);
                        if (added) {
                            MyApplication ctx = this.application;
                            String pid = product.productId;
                            int scode = product.statusCode;
                            AtomicBoolean handled = AnalyticsEvents.firstLaunchHandled;
                            try {
                                Bundle extras = new Bundle();
                                extras.putString("product_id", pid);
                                extras.putLong("status_code", (long) scode);
                                FirebaseAnalytics.getInstance(ctx)
                                        .logEvent("product_details_unfetched", extras);
                            } catch (Exception e) {
                                AnalyticsEvents.reportError(e);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            CrashReporter.getInstance().recordException(e);
        }

        // Details are stored only on success. A productId with no holder is skipped, so unknown
        // products do not create new entries.
        if (code == 0 && !details.isEmpty()) {
            Iterator iter = details.iterator();
            while (iter.hasNext()) {
                ProductDetailsInfo details2 = (ProductDetailsInfo) iter.next();
                String productId = details2.productId;
                MutableValue flow = (MutableValue) this.productLiveData.get(productId);
                if (flow != null) {
                    flow.setValue(details2);
                }
            }
        }
        // A failed query restores the minus-four-hours sentinel instead of keeping the previous
        // success time.
        if (code == 0) {
            this.lastQueryTimeMs = SystemClock.elapsedRealtime();
        } else {
            this.lastQueryTimeMs = -4 * 60 * 60 * 1000;
        }
    }

    // onPurchasesUpdated
    public final void onPurchasesUpdated(BillingResult result, List purchases) {
        String stage = "result";
        int code = result.responseCode;

        if (code != 0) {
            // Code 7 first calls queryPurchases to refresh state and is then reported the same way
            // as other failures.
            if (code != 7) {
                // Code 5 is recorded to the crash reporter at most once per instance, because of
                // developerErrorLogged.
                if (code == 5 && !this.developerErrorLogged) {
                    this.developerErrorLogged = true;
                    CrashReporter.getInstance().recordException(new IllegalStateException("Billing DEVELOPER_ERROR on purchase result: " + result.debugMessage));
                }

                Integer errCode = Integer.valueOf(result.responseCode);
                boolean flowOpen = this.purchaseFlowOpen;
                Integer lastError = this.launchErrorCode;
                int currentCode = result.responseCode;

                AtomicBoolean handledLaunches = AnalyticsEvents.firstLaunchHandled;
                // The stage is "launch" only when no flow opened and the launch refusal had the
                // same code. For example, a launch refused with 3 sets launchErrorCode to 3, and a
                // later callback with 3 is reported as "launch"; any other case is "result".
                boolean isLaunchError = !flowOpen && lastError != null && lastError.intValue() == currentCode;
                if (isLaunchError) stage = "launch";
                this.reportPurchaseFailure(stage, errCode);
            } else {
                this.queryPurchases();
                Integer errCode = Integer.valueOf(result.responseCode);
                boolean flowOpen = this.purchaseFlowOpen;
                Integer lastError = this.launchErrorCode;
                int currentCode = result.responseCode;

                AtomicBoolean handledLaunches = AnalyticsEvents.firstLaunchHandled;
                boolean isLaunchError = !flowOpen && lastError != null && lastError.intValue() == currentCode;
                if (isLaunchError) stage = "launch";
                this.reportPurchaseFailure(stage, errCode);
            }
        } else if (purchases != null) {
            // A null skus list means no SKU is reset to unpurchased here; only the delivered
            // purchases are applied.
            processPurchases(purchases, null);
        }

        // Runs for every outcome, so the next launch starts with the flow closed and no stored
        // launch error.
        this.purchaseFlowOpen = false;
        this.launchErrorCode = null;
        this.purchaseStateValue.setValue(false);
    }

    public final void processPurchases(List purchases, List skus) {
        // Collects every known SKU from all purchases before verification, so an unverified
        // purchase still keeps its SKU out of the unpurchased reset below.
        HashSet foundSkus = new HashSet();

        if (purchases != null) {
            Iterator iterPurchase = purchases.iterator();
            while (iterPurchase.hasNext()) {
                Purchase purchase = (Purchase) iterPurchase.next();
                ArrayList purchaseSkus = purchase.a();
                JSONObject json = purchase.c;

                int sz = purchaseSkus.size();
                for (int k = 0; k < sz; k++) {
                    String sku = (String) purchaseSkus.get(k);
                    if ((MutableValue)this.productFlows.get(sku) != null) {
                        foundSkus.add(sku);
                    }
                }

                // A purchaseState of 4 counts as pending (2). Any other value, including a missing
                // key (default 1), takes the purchased path (1).
                int purchaseState = json.optInt("purchaseState", 1);
                int stateCode = (purchaseState != 4) ? 1 : 2;

                if (stateCode == 1) {
                    String signedData = purchase.a;
                    String signature = purchase.b;

                    boolean verified;
                    try {
                        String keyMask = MiscUtils.buildString();
                        // the verification key is stored XOR-masked with keyMask
                        byte[] encodedKey = Base64.decode("BSwlLiZKFiEwCw9QIA4FK1ZXZy0zPSFnCSQjLy5xby4/JS1jCwInLy5xEi4aOCNwcBQ0LzZXEzklXEtwHSFaOBtNISwIKjdsIgEkHRlXZgYRGz5uGgY1FllFPztGD08ZcAdaC18SZyM2XxdkJFAaJh1HFQ4LIB50IU4hIzdPDVgIOwZ4MSg+KEBnYVlHJC9yHk4pXl5ODgk5DScYASE4G11lPyQRAhZgOiI6GldwJwojAitkJhQuLwhuAj85PQkWAQQ5AyRsBDYLODZ5BB0UFQdDZAIiISsQOCQCPi5rGQJHGhNDBSoeDVhBLy0EVFREIVUoCx0LGR8LXANLBAsoXj1aACQfKxZOERMCXCRzIxgnIgIYBw0qAkARISZdIjRrLE5VXyh4Dz0bXwFuABc/Oh1VOwhAJxNtPAcdHgZyYR5ERxxieFcLIBtUbgobHhwOLgYaHwpaYS5CBTB2Yw44K0BGAzgrPTZ3GlI5OQVoZho7DR5iAysgJSJiIFYHCw1CfDQlKC5xFi0=",
                                0);
                        byte[] maskBytes = keyMask.getBytes();
                        byte[] decodedKey = new byte[encodedKey.length];
                        // The mask repeats across the key: byte k is XORed with mask byte k %
                        // maskLength. For example, with a 10-byte mask, key byte 12 uses mask byte
                        // 2.
                        for (int k = 0; k < encodedKey.length; k++) {
                            byte value = encodedKey[k];
                            decodedKey[k] = (byte) (maskBytes[k % maskBytes.length] ^ value);
                        }
                        verified = SignatureVerifier.verify(new String(decodedKey), signedData, signature);
                    } catch (IOException e) {
                        CrashReporter.getInstance().recordException(e);
                        verified = false;
                    }

                    // An unverified purchase is skipped entirely: its SKU state is not updated and
                    // it is neither consumed nor acknowledged.
                    if (!verified) {
                        CrashReporter.getInstance().recordException(
                                new Exception("Purchase signature verification failed for skus=" + purchase.a()));
                        continue;
                    }

                    this.updatePurchaseStates(purchase);
                    ArrayList consumable = purchase.a();
                    // The flag turns true at the first SKU found in pendingSkus. It is cleared,
                    // ending the scan, if a later SKU is not in that set.
                    boolean allConsumable = false;
                    Iterator iter = consumable.iterator();
                    while (iter.hasNext()) {
                        String sku = (String) iter.next();
                        if (this.pendingSkus.contains(sku)) {
                            allConsumable = true;
                        } else if (allConsumable) {
                            allConsumable = false;
                            break;
                        }
                    }

                    BillingConnection manager = this.billingConnection;
                    if (allConsumable) {
                        HashSet handledCache = this.handledPurchases;
                        // Deduplication depends on Purchase equality; a purchase already in the
                        // set is not consumed again.
                        if (handledCache.contains(purchase)) continue;
                        handledCache.add(purchase);
                        String token = purchase.b();
                        if (token == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        ConsumeParams params = new ConsumeParams();
                        params.purchaseToken = token;
                        PurchaseAckHandler consumeListener = new PurchaseAckHandler(this, purchase);
                        manager.consume(consumeListener, params);
                    } else {
                        // A missing "acknowledged" key defaults to true, so acknowledge is sent
                        // only when the JSON explicitly says false.
                        boolean ack = json.optBoolean("acknowledged", true);
                        if (!ack) {
                            String token = purchase.b();
                            if (token == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                            AcknowledgeParams ackParams = new AcknowledgeParams();
                            ackParams.purchaseToken = token;
                            PurchaseAckHandler ackListener = new PurchaseAckHandler(this, purchase);
                            manager.acknowledge(ackParams, ackListener);
                        }
                    }
                } else {
                    // pending purchase
                    this.updatePurchaseStates(purchase);
                }
            }
        }

        // Each requested SKU that appeared in no purchase is set to SKU_STATE_UNPURCHASED; SKUs
        // without a flow holder are ignored.
        if (skus != null) {
            Iterator skuIter = skus.iterator();
            while (skuIter.hasNext()) {
                String sku = (String) skuIter.next();
                if (!foundSkus.contains(sku)) {
                    MutableValue flow = (MutableValue)this.productFlows.get(sku);
                    if (flow != null) {
                        flow.setValue(SkuState.SKU_STATE_UNPURCHASED);
                    }
                }
            }
        }
    }

    /**
     * Builds separate queries of type "inapp" and "subs", one for each non-empty SKU list. Each
     * query passes this instance as the listener, so results reach onProductDetailsResponse.
     */
    public final void queryProductDetails() {
        BillingConnection manager = this.billingConnection;

        if (this.inAppSkus != null && !this.inAppSkus.isEmpty()) {
            ArrayList inAppProducts = new ArrayList();
            Iterator skuIter = this.inAppSkus.iterator();
            while (skuIter.hasNext()) {
                String productId = (String) skuIter.next();
                ProductBuilder product = new ProductBuilder();
                product.productId = productId;
                product.productType = "inapp";
                inAppProducts.add(product.build());
            }

            QueryParamsBuilder queryBuilder = new QueryParamsBuilder(20);
            queryBuilder.setProductList(inAppProducts);
            // setProductList must leave a list in place, or building the query parameters fails
            // here.
            if ((ImmutableList3) queryBuilder.productList == null) {
                throw new IllegalArgumentException("Product list must be set to a non empty list.");
            }
            MultiRoleWrapper queryWrapper = new MultiRoleWrapper(queryBuilder);
            manager.query(queryWrapper, this);
        }

        if (this.subscriptionSkus == null || this.subscriptionSkus.isEmpty()) {
            return;
        }

        ArrayList subProducts = new ArrayList();
        Iterator subIter = this.subscriptionSkus.iterator();
        while (subIter.hasNext()) {
            String productId = (String) subIter.next();
            ProductBuilder product = new ProductBuilder();
            product.productId = productId;
            product.productType = "subs";
            subProducts.add(product.build());
        }

        QueryParamsBuilder queryBuilder2 = new QueryParamsBuilder(20);
        queryBuilder2.setProductList(subProducts);
        if ((ImmutableList3) queryBuilder2.productList == null) {
            throw new IllegalArgumentException("Product list must be set to a non empty list.");
        }
        MultiRoleWrapper queryWrapper2 = new MultiRoleWrapper(queryBuilder2);
        manager.query(queryWrapper2, this);
    }

    // queryPurchases usando QueryCallback
    public final void queryPurchases() {
        // Runs QueryTask under a 30000 ms limit, with RetryTask as the timeout action, on the
        // connection's handler and executor.
        QueryCallback callback = new QueryCallback(6, this);
        BillingConnection manager = this.billingConnection;

        QueryTask queryTask = new QueryTask(manager, callback);
        RetryTask retryTask = new RetryTask(16, manager, callback, false);
        Future future = BillingConnection.withTimeout(queryTask, 30000L, retryTask,
                manager.getTimeoutHandler(), manager.getExecutorService());

        // When withTimeout returns no Future, the callback receives the result of
        // queryPurchasesSync and an empty purchase list right away, after reportEvent(25, 9, …).
        if (future == null) {
            BillingResult result = manager.queryPurchasesSync();
            manager.reportEvent(25, 9, result);
            ImmutableListIterator emptyIterator = ImmutableList3.EMPTY_ITERATOR;
            callback.deliver(result, EmptyValues.EMPTY);
        }
    }

    /**
     * The crash report is sent at most once per instance, but the failure report and the details
     * re-query run on every call.
     */
    public final void onDetailsTimeout() {
        if (!this.detailsTimeoutLogged) {
            this.detailsTimeoutLogged = true;
            CrashReporter.getInstance().recordException(new IllegalStateException("No product details after the held Buy tap's wait"));
        }
        this.reportPurchaseFailure("no_details", null);
        this.queryProductDetails();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        // A null value counts as no open flow. Purchases are refreshed on resume only while
        // connected and not purchasing, so the query does not overlap the open flow's
        // onPurchasesUpdated.
        Boolean pending = (Boolean)this.purchaseStateValue.getValue();
        if (this.connected && (pending == null || !pending)) {
            this.retryCountReset = 0;
            this.queryPurchases();
        }
    }

    public final boolean scheduleReconnect(int attempt) {
        // Only attempts 0–2 are valid and map to 2000, 10000 or 30000 ms; any other value returns
        // false and posts nothing.
        if (attempt >= 0 && attempt < 3) {
            // While a retry is already scheduled, this returns true without posting a second task.
            if (this.retryScheduled) {
                return true;
            }
            this.retryScheduled = true;
            int index = attempt;
            DeferredTask task = new DeferredTask(this, 1);
            mainHandler.postDelayed((Runnable) task, retryDelays[index]);
            return true;
        }
        return false;
    }

    /**
     * For each SKU of the purchase that has a flow holder, sets PENDING when purchaseState is 4.
     * Otherwise it sets PURCHASED_AND_ACKNOWLEDGED, or PURCHASED when "acknowledged" is false.
     */
    public final void updatePurchaseStates(Purchase purchase) {
        JSONObject json = purchase.c;
        ArrayList allSkus = purchase.a();
        int size = allSkus.size();
        for (int k = 0; k < size; k++) {
            String sku = (String) allSkus.get(k);
            MutableValue flow = (MutableValue)this.productFlows.get(sku);
            if (flow != null) {
                int purchaseStateInt = json.optInt("purchaseState", 1);
                int state = (purchaseStateInt != 4) ? 1 : 2;
                if (state == 1) {
                    boolean ack = json.optBoolean("acknowledged", true);
                    if (ack) {
                        flow.setValue(SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED);
                    } else {
                        flow.setValue(SkuState.SKU_STATE_PURCHASED);
                    }
                } else if (state == 2) {
                    // The pending state is set before the analytics check, so the flow updates
                    // even when the event is not logged.
                    flow.setValue(SkuState.SKU_STATE_PENDING);
                    String token = purchase.b();
                    MyApplication ctx = this.application;
                    // The pending event is logged only when recordAttributionIfChanged returns true
                    // for this token.
                    if (AppUtils2.recordAttributionIfChanged(ctx, "last_pending_token", token)) {
                        AtomicBoolean handled = AnalyticsEvents.firstLaunchHandled;
                        try {
                            Bundle extras = new Bundle();
                            extras.putString("product_id", sku);
                            FirebaseAnalytics.getInstance(ctx)
                                    .logEvent("purchase_pending", extras);
                        } catch (Exception e) {
                            AnalyticsEvents.reportError(e);
                        }
                    }
                }
            }
        }
    }
}
