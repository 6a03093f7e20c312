/*
 * Keeps an anonymous per-install ID in shared preferences, backs it up as a key-value record
 * through a StorageClient request, and reports it with usage figures to Firebase Analytics and the
 * crash reporter. initAnonymousId is the entry point and runs at most once per process: it reuses
 * a stored ID or starts registerAnonId, which queries the backup key with CompletionListener
 * callbacks attached. storeAnonId settles a newly obtained ID, and the first stored ID wins over
 * later ones. The reporting and backup steps catch their own exceptions and route them to logError
 * or MediaScanner.reportError instead of throwing.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.brarolor.audiostatusmaker.MyApplication;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AnalyticsHelper {
    /**
     * Preference file holding anon_id and the anon_id_backed_up flag; renaming it would leave IDs
     * already stored under the old name unread.
     */
    private static final String IDENTITY_PREFS = "com.example.audiostatusmaker.identity";
    /**
     * Guards initAnonymousId: only the first compareAndSet succeeds, and nothing here resets it.
     */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Hands the exception to the crash reporter and swallows any failure of that call, so error
     * logging can't throw into callers.
     */
    public static void logError(Exception exc) {
        try {
            CrashReporter.getInstance().recordException(exc);
        } catch (Exception unused) {
        }
    }

    /**
     * Queries the storage client for the single key asm_anon_id_v1 and returns at once; the answer
     * arrives asynchronously through CompletionListener code 0 on success, run on Pools.smallPool,
     * and code 1 on failure. Exceptions while building or executing the request are not caught
     * here.
     */
    public static void registerAnonId(final Context context) {
        ApiClient client = new StorageClient(context, StorageClient.API, KeyType.NONE, ApiOptions.DEFAULT);
        new ArrayList<>();
        List list = Collections.singletonList("asm_anon_id_v1");
        Preconditions2.checkNotNull("Keys cannot be set to null", list);
        final KeyFilter keyFilter = new KeyFilter(list, false);
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.features = new Scope[]{SuspendUtils.retrieveFeature};
        requestBuilder.action = new RequestAction(client, 17, keyFilter);
        requestBuilder.autoResolve = false;
        requestBuilder.methodKey = 1668;
        PendingResult pendingResult = client.execute(0, requestBuilder.build());
        CompletionListener successListener = new CompletionListener(context, 0);
        pendingResult.getClass();
        pendingResult.addOnSuccessListener(Pools.smallPool, successListener);
        pendingResult.addOnFailureListener(new CompletionListener(context, 1));
    }

    /**
     * Sends the ID along two paths, an AdUnitExposureTask queued on the measurement service and an
     * EventTask submitted to the crash reporter's background executor; both share one try, so if
     * the first throws the second is skipped and the error is logged.
     */
    public static void reportAnonIdToAnalytics(Context context, String str) {
        try {
            MeasurementService measurementService = FirebaseAnalytics.getInstance(context).a;
            measurementService.getClass();
            measurementService.enqueue(new AdUnitExposureTask(measurementService, str, 0));
            AnalyticsCore analyticsCore = CrashReporter.getInstance().core;
            ((EventSink2) analyticsCore.backgroundWorker.executor).submit(new EventTask(analyticsCore, 26, str));
        } catch (Exception e) {
            logError(e);
        }
    }

    public static void reportUsageStats(Context context) {
        if (context == null) {
            return;
        }
        try {
            // Each tool id maps to a feature name, which forms the key tool_use_count_<name> in
            // the usage preferences.
            int[] toolIds = ProtoUtil.values(31);
            String[] strArr = new String[toolIds.length];
            boolean promoEnabled = false;
            for (int i = 0; i < toolIds.length; i++) {
                strArr[i] = ViewUtils.featureName(toolIds[i]);
            }
            int totalCreated = AppHelpers.getSuccessfulStatusCount(context);
            boolean premium = MyApplication.premiumUser;
            String str = null;
            int i2 = 0;
            // The most used tool becomes the primary one
            for (String str2 : strArr) {
                int i3 = context.getSharedPreferences("com.brarolor.audiostatusmaker.usage", 0).getInt("tool_use_count_" + str2, 0);
                // Strictly greater, so ties keep the earlier tool and a zero count never wins:
                // counts 3, 5, 5 pick the second tool, and all zeros leave str null so no
                // primary_tool is sent.
                if (i3 > i2) {
                    str = str2;
                    i2 = i3;
                }
            }
            AtomicBoolean scannerInitialized = MediaScanner.initialized;
            // Each analytics block has its own try, so a failure on the first values still lets
            // the waveform and price values through.
            try {
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
                firebaseAnalytics.b("total_statuses_created", String.valueOf(totalCreated));
                firebaseAnalytics.b("is_premium", String.valueOf(premium));
                if (str != null) {
                    firebaseAnalytics.b("primary_tool", str);
                }
            } catch (Exception e) {
                MediaScanner.reportError(e);
            }
            boolean newUiEnabled = AppHelpers2.isNewUiEnabled();
            try {
                // If the remote config lookup throws, promoEnabled stays false and the price
                // variant is reported as base.
                promoEnabled = FirebaseRemoteConfig.d().b("promo_enabled");
            } catch (Exception unused) {
            }
            String str3 = promoEnabled ? "promo" : "base";
            try {
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
                firebaseAnalytics.b("waveform_ui", newUiEnabled ? "new" : "old");
                firebaseAnalytics.b("price_variant", str3);
            } catch (Exception e) {
                MediaScanner.reportError(e);
            }
            FeatureSwitches.syncAnalytics(context);
        } catch (Exception e2) {
            logError(e2);
        }
    }

    /**
     * Backs up the ID under asm_anon_id_v1 as its UTF-8 bytes in an IdentityRecord; completion is
     * asynchronous, with CompletionListener code 2 on success and Callback3 on failure.
     */
    public static void sendAnonIdToFirebase(Context context, String str) {
        try {
            ApiClient client = new StorageClient(context, StorageClient.API, KeyType.NONE, ApiOptions.DEFAULT);
            byte[] bytes = str.getBytes(StandardCharsets.UTF_8);
            Preconditions2.checkNotEmpty("asm_anon_id_v1", "key cannot be null or empty");
            IdentityRecord identityRecord = new IdentityRecord("asm_anon_id_v1", true, bytes);
            RequestBuilder requestBuilder = new RequestBuilder();
            requestBuilder.features = new Scope[]{SuspendUtils.storeFeature, SuspendUtils.storeOptionsFeature};
            requestBuilder.action = new TopicsManager(client, 26, identityRecord);
            requestBuilder.methodKey = 1645;
            requestBuilder.autoResolve = false;
            PendingResult pendingResult = client.execute(1, requestBuilder.build());
            CompletionListener successListener = new CompletionListener(context, 2);
            pendingResult.getClass();
            pendingResult.addOnSuccessListener(Pools.smallPool, successListener);
            pendingResult.addOnFailureListener(new Callback3(8));
        } catch (Exception e) {
            logError(e);
        }
    }

    /**
     * str is the candidate ID and str2 its source label. An empty slot or the same ID stores and
     * reports str; a different stored ID wins and str is dropped, so stored abc with candidate xyz
     * reports abc and writes nothing.
     */
    public static void storeAnonId(Context context, String str, String str2) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(IDENTITY_PREFS, 0);
        String string = sharedPreferences.getString("anon_id", null);
        if (string == null || string.equals(str)) {
            sharedPreferences.edit().putString("anon_id", str).apply();
            reportAnonIdToAnalytics(context, str);
            try {
                FirebaseAnalytics.getInstance(context).b("id_source", str2);
            } catch (Exception e) {
                logError(e);
            }
            // A restored ID already sits in the backup, so it is only marked as backed up instead
            // of being uploaded again.
            if ("restored".equals(str2)) {
                sharedPreferences.edit().putBoolean("anon_id_backed_up", true).apply();
            } else {
                sendAnonIdToFirebase(context, str);
            }
            reportUsageStats(context);
            return;
        }
        reportAnonIdToAnalytics(context, string);
        reportUsageStats(context);
    }

    public static void initAnonymousId(MyApplication myApplication) {
        // Later calls return at once, even if the first call failed.
        if (!initialized.compareAndSet(false, true)) {
            return;
        }
        Context applicationContext = myApplication.getApplicationContext();
        try {
            SharedPreferences sharedPreferences = applicationContext.getSharedPreferences(IDENTITY_PREFS, 0);
            String string = sharedPreferences.getString("anon_id", null);
            if (string != null) {
                reportAnonIdToAnalytics(applicationContext, string);
                // Until anon_id_backed_up is set, every launch uploads the ID again; within this
                // class only the restored path of storeAnonId sets the flag.
                if (!sharedPreferences.getBoolean("anon_id_backed_up", false)) {
                    sendAnonIdToFirebase(applicationContext, string);
                }
                reportUsageStats(applicationContext);
            } else {
                // Without a stored ID the backup is queried; nothing is stored on this path here.
                registerAnonId(applicationContext);
            }
        } catch (Exception e) {
            // A fresh random UUID labelled new goes through storeAnonId, which still keeps any ID
            // already stored.
            logError(e);
            storeAnonId(applicationContext, UUID.randomUUID().toString(), "new");
        }
    }
}
