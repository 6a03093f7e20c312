/*
 * Sets up process-wide state when the app starts and serves it through static fields and getters.
 * onCreate runs in this order: Firebase and Glide setup, Test Lab detection, first-launch marking,
 * billing and lifecycle observers, image and cache setup, background sweeps, restoring the
 * entitlement, Remote Config defaults, ads start-up (direct or deferred), activity callbacks and
 * deferred startup work, and finally analytics events and the end of the performance trace. The
 * two tier switches keep adsEnabled, freeTier and premiumUser in step and persist the premium flag
 * that onCreate reads back. Lazily built singletons and a locked tag-group map are shared with the
 * rest of the app.
 */
package com.brarolor.audiostatusmaker;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.brarolor.audiostatusmaker.stickers.SVGGlideModule;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.core.AdConfigSnapshot;
import app.core.AdRequestConfig;
import app.core.AppConfig;
import app.core.AppStoragePaths;
import app.core.BackgroundSweepTask;
import app.core.BaseApplication;
import app.core.BillingManager;
import app.core.CollectionToggleTask;
import app.core.ConfigContainer;
import app.core.ConfigContainerBuilder;
import app.core.CrashReporter;
import app.core.DatabaseHelper;
import app.core.DirectExecutor;
import app.core.EdgeToEdgeCallback;
import app.core.EntitlementNotifier;
import app.core.FirebaseComponent;
import app.core.FirebaseCore;
import app.core.ForceUpdateGate;
import app.core.GlReadback;
import app.core.ImageConfig;
import app.core.InitCompleteListener;
import app.core.InitializationManager;
import app.core.AppOpenObserver;
import app.core.MeasurementService;
import app.core.MediaScanner;
import app.core.MiscUtils;
import app.core.PremiumStateObserver;
import app.core.ProjectCleaner;
import app.core.RemoteConfigValue;
import app.core.ResultLogger;
import app.core.ReviewConfig;
import app.core.ReviewPromptPolicy;
import app.core.ServiceRegistry;
import app.core.StartupInitializer;
import app.core.StartupTask;
import app.core.TaskUtil;
import app.core.TenorConfig;
import app.core.ThreadPoolConfig;
import app.core.TokenProvider;
import app.core.TokenSource;
import app.core.TraceFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Application class for lifecycle tracking and global configuration.
 * Manages ads state, premium entitlement, Firebase configuration and startup work.
 */
public class MyApplication extends BaseApplication {

    /**
     * Volatile so the unlocked first read in getDatabaseHelper sees a fully published helper.
     */
    public static volatile DatabaseHelper databaseHelper;
    public static boolean freeTier;
    public static boolean adsEnabled;
    public static boolean testLabMode;
    public static BillingManager billingHelper;
    public static ReviewPromptPolicy sessionManager;
    // The review settings read from Remote Config by AppUtils.fetchReviewConfig.
    public static volatile ReviewConfig reviewConfig;
    public static volatile ImageConfig imageConfig;
    // True on a fresh install: neither the persisted marker nor any use count exists yet.
    public static volatile boolean firstLaunch;
    public static AppStoragePaths mediaCacheManager;
    public static MyApplication instance;
    public static final HashMap tagGroups = new HashMap();
    /**
     * Cleared through clearInterstitialPending and clearAppOpenPending.
     */
    public static boolean interstitialPending = false;
    public static boolean appOpenPending = false;
    public static boolean premiumUser = false;
    /**
     * Reset to 1 on every application onCreate.
     */
    public static int sessionId = 1;
    public static int lastSessionId = -1;
    // Set by the editor when the watermark is taken off the current status; reset for non-premium users.
    public static boolean watermarkRemoved = false;
    // Keeps a draft's entries for the preview save; nothing turns it on yet.
    public static boolean persistDraftEntries = false;
    /**
     * Assigned in onCreate after the Firebase component setup. Earlier steps call
     * CrashReporter.getInstance() directly instead.
     */
    public CrashReporter crashLogger;

    /**
     * Turns ads on and premium off, then writes premium=false to the entitlement preferences with
     * commit, which blocks until the write is done. The write is skipped while instance is null,
     * that is before onCreate, but the entitlement notifier is still called.
     */
    public static void switchToFreeTier() {
        adsEnabled = true;
        freeTier = true;
        premiumUser = false;
        Context context = instance;
        if (context != null) {
            context.getApplicationContext().getSharedPreferences("com.brarolor.audiostatusmaker.entitlement", 0)
                    .edit().putBoolean("premium", false).commit();
        }
        EntitlementNotifier.dispatch(instance);
    }

    /**
     * Mirror image of switchToFreeTier. The stored true is what onCreate reads on the next launch
     * to restore premium before billing reports anything.
     */
    public static void switchToPremiumTier() {
        adsEnabled = false;
        freeTier = false;
        premiumUser = true;
        Context context = instance;
        if (context != null) {
            context.getApplicationContext().getSharedPreferences("com.brarolor.audiostatusmaker.entitlement", 0)
                    .edit().putBoolean("premium", true).commit();
        }
        EntitlementNotifier.dispatch(instance);
    }

    // Returns the remote value only when it has a source other than the static default.
    public static boolean getRemoteConfigBoolean(String key, boolean fallback) {
        // Any exception while reading also gives the fallback. For example, an unset key with
        // fallback true returns true.
        try {
            RemoteConfigValue value = FirebaseRemoteConfig.getInstance().g.getValue(key);
            if (value.source != 0) {
                return value.asBoolean();
            }
        } catch (Exception e) {}
        return fallback;
    }

    /**
     * The fast path reads the volatile field once into a local. The slow path re-reads it under
     * the class lock, so threads racing on first use still build a single helper. instance must
     * already be set by onCreate, or getApplicationContext throws.
     */
    public static DatabaseHelper getDatabaseHelper() {
        DatabaseHelper helper = databaseHelper;
        if (helper == null) {
            DatabaseHelper created;
            synchronized (MyApplication.class) {
                created = databaseHelper;
                if (created == null) {
                    created = new DatabaseHelper(instance.getApplicationContext(), 4);
                    databaseHelper = created;
                }
            }
            return created;
        }
        return helper;
    }

    // The editor's settings and helpers, made on first use.
    private static o.ToolSettings toolSettings;
    private static o.PremiumSettings premiumSettings;
    private static o.RateUsManager rateUsManager;
    private static o.FileManager fileManager;
    // The latest configuration and premium offer the editor received.
    public static volatile o.ConfigEvent config;
    public static volatile o.PremiumEvent premiumEvent;

    /**
     * Created with the class and shared by every caller in the process.
     */
    private static final app.core.ImageCache imageCache = new app.core.ImageCache();

    /** The catalogue images loaded in this run. */
    public static app.core.ImageCache getImageCache() {
        return imageCache;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Static synchronized getters lock MyApplication.class, the same monitor used by
     * getDatabaseHelper's slow path. They therefore never build two instances, but they do contend
     * with each other.
     */
    public static synchronized o.ToolSettings getToolSettings() {
        if (toolSettings == null) {
            toolSettings = new o.ToolSettings();
        }
        return toolSettings;
    }

    public static boolean isAudioToolEnabled() {
        return getToolSettings().isAudioToolEnabled();
    }

    public static void setAudioInfo(o.AudioInfoEvent event) {
        getToolSettings().apply(event);
    }

    public static synchronized o.PremiumSettings getPremiumSettings() {
        if (premiumSettings == null) {
            premiumSettings = new o.PremiumSettings();
        }
        return premiumSettings;
    }

    public static void setPremiumEvent(o.PremiumEvent event) {
        premiumEvent = event;
    }

    /** A configuration that turns ads off does so for this run; it never turns them on for premium. */
    public static void setConfig(o.ConfigEvent event) {
        config = event;
        // The event is stored first, so config changes even when adsEnabled does not. An event
        // with ads enabled leaves the flag as it was. A null event throws here after being stored.
        if (!event.isAdsEnabled()) {
            adsEnabled = false;
        }
    }

    /**
     * When the editor asks for a rating, from the review settings read at start (sessionManager):
     * prompt type 3 puts the store's in-app review first, and a placement of 2 waits until a status
     * was shared or saved (1: on app start). Without settings, the rate dialog comes first on start
     * and the review after a save.
     */
    public static synchronized o.RateUsManager getRateUsManager() {
        // The manager is built once, so later changes to sessionManager are not seen. The two
        // triggers treat a null policy differently. For example, a null policy gives RATEUSDIALOG
        // with the rate trigger ON_APP_START and the review trigger AFTER_STATUS_SHARED_OR_SAVED.
        // A policy with promptMode 3, rateUsMode 1 and reviewMode 2 gives INAPPREVIEW,
        // ON_APP_START and AFTER_STATUS_SHARED_OR_SAVED.
        if (rateUsManager == null) {
            ReviewPromptPolicy policy = sessionManager;
            o.RateUsState state = policy != null && policy.promptMode == 3 ? o.RateUsState.INAPPREVIEW : o.RateUsState.RATEUSDIALOG;
            o.RateUsTrigger rateTrigger = policy != null && policy.rateUsMode == 2
                    ? o.RateUsTrigger.AFTER_STATUS_SHARED_OR_SAVED : o.RateUsTrigger.ON_APP_START;
            o.RateUsTrigger reviewTrigger = policy == null || policy.reviewMode == 2
                    ? o.RateUsTrigger.AFTER_STATUS_SHARED_OR_SAVED : o.RateUsTrigger.ON_APP_START;
            rateUsManager = new o.RateUsManager(state, rateTrigger, reviewTrigger);
        }
        return rateUsManager;
    }

    public static synchronized o.FileManager getFileManager() {
        if (fileManager == null) {
            // Needs instance to be set, so it must not run before onCreate.
            fileManager = new o.FileManager(instance.getApplicationContext());
        }
        return fileManager;
    }

    public static BillingDataSource getBillingDataSource() {
        // A new wrapper is made on each call around the current billingHelper, which is null
        // before onCreate.
        return new BillingDataSource(billingHelper);
    }

    /** Whether an ad may show over the activity now: ads allowed, the activity alive, and (for the app-open ad) enabled. */
    public boolean canShowAd(android.app.Activity activity, boolean appOpenEnabled) {
        // The && chain stops at the first false. When ads are not allowed or the app-open ad is
        // disabled, the activity is never touched, so a null activity only fails once both of
        // those checks pass.
        return checkAdsAllowed() && appOpenEnabled && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean checkAdsAllowed() {
        // Ads are always off in Test Lab runs.
        if (testLabMode) {
            return false;
        }
        return adsEnabled;
    }

    public static boolean proWatermarkEnabledInConfig() {
        // Free tier only; Remote Config can switch the watermark off.
        if (!freeTier) {
            return false;
        }
        boolean disabled;
        // If reading the flag throws, the result is freeTier, which is true at this point, so the
        // watermark stays on. For example, a free-tier user with disable_watermark true gets
        // false.
        try {
            disabled = FirebaseRemoteConfig.getInstance().getBoolean("disable_watermark");
        } catch (Exception e) {
            return freeTier;
        }
        return !disabled;
    }

    public static void tagGroup(String key, String value) {
        // Null keys and null or empty values are ignored. Each key holds a set, so the same value
        // added twice is stored once. Every access to tagGroups locks the map itself.
        if (key == null || value == null || value.isEmpty()) return;
        synchronized (tagGroups) {
            Set set = (Set) tagGroups.get(key);
            if (set == null) {
                set = new HashSet();
                tagGroups.put(key, set);
            }
            set.add(value);
        }
    }

    /**
     * Checks every group in turn. A null tag is false without taking the lock.
     */
    public static boolean hasTagInAnyGroup(String tag) {
        if (tag == null) return false;
        synchronized (tagGroups) {
            for (Object raw : tagGroups.values()) {
                Set set = (Set) raw;
                if (set.contains(tag)) return true;
            }
        }
        return false;
    }

    public static void clearTagGroup(String key) {
        if (key == null) return;
        synchronized (tagGroups) {
            // Drops the whole group at once. An unknown key changes nothing.
            tagGroups.remove(key);
        }
    }

    public static boolean isWatermarkRemoved() { return watermarkRemoved; }

    public static void setWatermarkRemoved(boolean removed) { watermarkRemoved = removed; }

    public static void clearAppOpenPending() { appOpenPending = false; }

    public static void clearInterstitialPending() { interstitialPending = false; }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Set right after super.onCreate, before the tier switch, the database helper and the
        // background threads below, which all read it.
        instance = this;
        sessionId = 1;
        // The monotonic clock times the cold start at the end of onCreate. The wall-clock reading
        // is handed to the sweep tasks.
        long processStartElapsedMs = SystemClock.elapsedRealtime();
        long processStartWallMs = System.currentTimeMillis();

        // Firebase must be initialized before the getInstance calls that follow.
        FirebaseCore.initialize(this);
        // Glide finds library modules only through its annotation processor, so the SVG one is
        // registered here.
        new SVGGlideModule().registerComponents(this, Glide.get(this), Glide.get(this).getRegistry());

        boolean isTestLab = false;
        try {
            // Only the exact string "true" in this system setting counts as Test Lab. A missing
            // setting or a failed read leaves it false.
            isTestLab = "true".equals(Settings.System.getString(getContentResolver(), "firebase.test.lab"));
        } catch (Exception e) {}
        testLabMode = isTestLab;
        if (isTestLab) {
            // Test Lab: disable Analytics and Performance collection.
            MeasurementService measurement = FirebaseAnalytics.getInstance(this).a;
            measurement.enqueue(new CollectionToggleTask(measurement, Boolean.FALSE, 1));
            try {
                TraceFactory.getInstance().disableCollection();
            } catch (Exception ignored) {}
        }
        try {
            // Any Throwable from this component setup is recorded and startup carries on.
            FirebaseComponent component = (FirebaseComponent) FirebaseCore.getDefault().getComponent(FirebaseComponent.class);
            boolean alreadyExists = component.app.isInitialized();
            component.tokenSource = (TokenSource) component.app.getComponent(TokenProvider.class);
            component.flags.enabled = alreadyExists;
            component.flags.enabled = false;
        } catch (Throwable t) {
            CrashReporter.getInstance().recordException(t);
        }

        crashLogger = CrashReporter.getInstance();

        SharedPreferences prefs = getSharedPreferences("com.brarolor.audiostatusmaker.usage", MODE_PRIVATE);
        // Computed before the marker is written just below; otherwise every launch would see the
        // marker. On a first run neither key exists, so the value is true. On the next run the
        // marker exists, so it is false.
        firstLaunch = !prefs.contains("first_launch_marker") && !prefs.contains("use_count");
        SharedPreferences usagePrefs = getSharedPreferences("com.brarolor.audiostatusmaker.usage", MODE_PRIVATE);
        if (!usagePrefs.contains("first_launch_marker")) {
            // apply writes asynchronously, and the marker is written only when it is absent.
            usagePrefs.edit().putBoolean("first_launch_marker", true).apply();
        }
        if (firstLaunch) {
            // Task 0 runs on its own thread only on a first launch. Task 1, the database warm-up
            // thread, starts on every launch.
            new Thread(new StartupTask(this, 0), "asm-first-launch-commit").start();
        }

        new Thread(new StartupTask(this, 1), "asm-db-warmup").start();

        // Firebase Performance trace around application startup.
        Trace perfTrace;
        // The trace is stopped at the end of onCreate. If starting it throws, it stays null and
        // that final step is skipped.
        try {
            TraceFactory.getInstance();
            perfTrace = TraceFactory.createTrace("application_oncreate");
            perfTrace.start();
        } catch (Exception e) {
            crashLogger.recordException(e);
            perfTrace = null;
        }

        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        boolean deferBackgroundInit;
        try {
            // Read from local preferences with a default of true, and a failed read also defers.
            // The result picks the threaded or inline path for the startup work near the end.
            SharedPreferences startupPrefs = getSharedPreferences("startup_initializer", 0);
            deferBackgroundInit = startupPrefs.getBoolean("deferred_init_enabled", true);
        } catch (Exception e) {
            CrashReporter.getInstance().recordException(e);
            deferBackgroundInit = true;
        }
        android.os.Trace.beginSection("Billing.init");
        String[] skus = { "premium"};
        // Double-checked creation of the shared BillingManager with one product id. It is then
        // registered as a lifecycle observer of ServiceRegistry, and the worker and the billing
        // data source reach it through billingHelper.
        if (BillingManager.instance == null) {
            synchronized (BillingManager.class) {
                if (BillingManager.instance == null) {
                    BillingManager.instance = new BillingManager(this, skus);
                }
            }
        }
        billingHelper = BillingManager.instance;
        ServiceRegistry registry = ServiceRegistry.INSTANCE;
        registry.lifecycle.addObserver(billingHelper);
        android.os.Trace.endSection();

        registry.lifecycle.addObserver(new AppOpenObserver(2, this));

        // A default policy is in place before any Remote Config read, and getRateUsManager builds
        // from it on first use.
        ReviewPromptPolicy policy = new ReviewPromptPolicy();
        policy.setDefaults();
        sessionManager = policy;

        ImageConfig config2 = new ImageConfig();
        config2.enabled = true;
        config2.memoryCacheSize = 0L;
        config2.diskCacheSize = 0L;
        config2.logEnabled = false;
        config2.debugMode = false;
        config2.downsampleEnabled = true;
        // Time values are in milliseconds: 30000 is 30 s, 600000 is 10 minutes and 90000 is 90 s.
        // apply runs before the config is published to imageConfig.
        config2.timeoutMs = 30000L;
        config2.maxAgeMs = 600000L;
        config2.retryCount = 12L;
        config2.progressiveEnabled = true;
        config2.connectTimeoutMs = 20000L;
        config2.maxConcurrentRequests = 2L;
        config2.readTimeoutMs = 90000L;
        config2.apply();
        imageConfig = config2;

        ThreadPoolConfig.configureImageThread(1L);

        android.os.Trace.beginSection("Fresco.initialize");
        MiscUtils.initFresco(this);
        android.os.Trace.endSection();

        android.os.Trace.beginSection("CacheManager.init");
        try {
            Context context = getApplicationContext();
            // If this throws, mediaCacheManager stays null and the temp-file sweep below is not
            // started.
            mediaCacheManager = new AppStoragePaths(context);
        } catch (Exception e) {
            crashLogger.recordException(e);
        }
        android.os.Trace.endSection();

        // Sweep stale Media3 temp files off the main thread.
        AppStoragePaths paths = mediaCacheManager;
        if (paths != null) {
            new Thread(new BackgroundSweepTask(paths, processStartWallMs, 0), "asm-media3-temp-sweep").start();
        }

        // Private storage garbage collection, started at most once per process.
        if (ProjectCleaner.secondaryGuard.compareAndSet(false, true)) {
            new Thread(new BackgroundSweepTask(getApplicationContext(), processStartWallMs, 1), "asm-storage-gc").start();
        }

        // Every launch starts as free tier. A stored premium flag then upgrades through
        // switchToPremiumTier, which rewrites the flag and notifies. The billing state observed
        // next arrives after this restored state.
        adsEnabled = true;
        freeTier = true;

        if (getApplicationContext().getSharedPreferences("com.brarolor.audiostatusmaker.entitlement", 0)
                .getBoolean("premium", false)) {
            switchToPremiumTier();
        }

        billingHelper.premiumStateFlow().observe(ServiceRegistry.INSTANCE, new PremiumStateObserver());

        // In-app Remote Config defaults.
        HashMap<String, Object> defaults = new HashMap<>();
        // Keys must match the names used by the code that reads them, spelling included, for
        // example succesful_status_for_review_quota. The three rate-us quotas are
        // Integer.MAX_VALUE.
        defaults.put("force_update_required", Boolean.FALSE);
        defaults.put("force_update_current_version", "1.0.0");
        defaults.put("force_update_store_url",
                "https://play.google.com/store/apps/details?id=com.brarolor.audiostatusmaker");
        defaults.put("landing_surface", "auto");
        defaults.put("whats_new_enabled", Boolean.FALSE);
        defaults.put("days_used_for_review_quota", 3L);
        defaults.put("app_open_count_for_review_quota", 5L);
        defaults.put("succesful_status_for_review_quota", 5L);
        defaults.put("inapp_review_location_preference", 1L);
        defaults.put("inapp_review_should_check_if_already_requested", Boolean.TRUE);
        defaults.put("days_used_for_rateus_dialog_quota", 2147483647L);
        defaults.put("app_open_count_for_rateus_dialog_quota", 2147483647L);
        defaults.put("succesful_status_for_rateus_dialog_quota", 2147483647L);
        defaults.put("rateus_dialog_location_preference", 0L);
        defaults.put("rateus_dialog_should_check_if_already_requested", Boolean.TRUE);
        defaults.put("review_metric_preference", 0L);
        defaults.put("review_type_preference", 1L);
        defaults.put("interstitial_use_quota_not_already_shown", 2L);
        defaults.put("interstitial_use_quota_already_shown", 5L);
        defaults.put("app_counts_before_showing_interstitial", 2L);
        defaults.put("app_open_attempts_before_showing_app_open_ad", 2L);
        defaults.put("app_use_count_before_showing_app_open_ad", 2L);
        defaults.put("should_show_app_open_ad_on_api_31", Boolean.TRUE);
        defaults.put("post_save_interstitial_enabled", Boolean.TRUE);
        defaults.put("post_save_interstitial_min_use_count", 0L);
        defaults.put("post_save_min_interval_ms", 0L);
        defaults.put("lazy_interstitial_load_enabled", Boolean.FALSE);
        defaults.put("lazy_rewarded_load_enabled", Boolean.FALSE);
        defaults.put("app_open_modern_gating_enabled", Boolean.TRUE);
        defaults.put("app_open_min_background_dwell_ms", 30000L);
        defaults.put("app_open_min_interval_ms", 600000L);
        defaults.put("app_open_daily_cap", 12L);
        defaults.put("interstitial_modern_gating_enabled", Boolean.TRUE);
        defaults.put("interstitial_min_interval_ms", 20000L);
        defaults.put("editing_tools_config_type", 1L);
        defaults.put("startup_deferred_init_enabled", Boolean.TRUE);
        defaults.put("edge_to_edge_pre30_enabled", Boolean.TRUE);
        defaults.put("consistent_nav_bar_scrim_enabled", Boolean.TRUE);
        defaults.put("mobile_ads_deferred_init_enabled", Boolean.TRUE);
        defaults.put("billing_deferred_init_enabled", Boolean.TRUE);
        defaults.put("export_mode_wysiwyg", Boolean.FALSE);
        defaults.put("disable_watermark", Boolean.FALSE);
        defaults.put("watermark_on_editor", Boolean.TRUE);
        defaults.put("watermark_on_preview", Boolean.TRUE);
        defaults.put("share_attribution_enabled", Boolean.FALSE);
        defaults.put("gif_tool_enabled", Boolean.FALSE);
        defaults.put("unsplash_picker_enabled", Boolean.TRUE);
        defaults.put("song_cards_catalogue_enabled", Boolean.FALSE);
        defaults.put("song_card_motion_enabled", Boolean.FALSE);
        defaults.put("editor_banner_enabled", Boolean.TRUE);
        defaults.put("audio_coach_mark_enabled", Boolean.TRUE);
        defaults.put("disable_hint_font_rotation", Boolean.FALSE);
        defaults.put("default_hint_font", "");
        defaults.put("waveform_new_ui_enabled", Boolean.TRUE);
        defaults.put("notifications_enabled", Boolean.TRUE);
        defaults.put("notif_fcm_enabled", Boolean.TRUE);
        defaults.put("notif_inactivity_enabled", Boolean.FALSE);
        defaults.put("notif_inactivity_idle_days", 3L);
        defaults.put("notif_min_interval_hours", 48L);
        defaults.put("notif_max_per_week", 2L);
        defaults.put("notif_prime_enabled", Boolean.TRUE);
        defaults.put("notif_prime_min_creations", 2L);
        defaults.put("notif_prime_cooldown_days", 7L);
        defaults.put("notif_prime_max_asks", 3L);
        defaults.put("video_background_gated", Boolean.TRUE);
        defaults.put("promo_enabled", Boolean.FALSE);
        defaults.put("promo_anchor_price", "");
        defaults.put("promo_chip_text", "");

        // Defaults are stored as strings; byte arrays are decoded first.
        HashMap<String, String> stringDefaults = new HashMap<>();
        // Every value becomes a string. Byte arrays go through new String with the platform
        // charset, and everything else through toString, so Boolean.FALSE becomes "false" and 3L
        // becomes "3". A null value would throw here; none is present.
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof byte[]) {
                stringDefaults.put(entry.getKey(), new String((byte[]) value));
                continue;
            }
            stringDefaults.put(entry.getKey(), value.toString());
        }
        try {
            ConfigContainerBuilder builder = ConfigContainer.newBuilder();
            // The string map becomes the configs JSON of a container, which is stored with a
            // logger attached on success. A JSONException is logged, and startup continues without
            // these defaults.
            builder.configsJson = new JSONObject(stringDefaults);
            ConfigContainer container = builder.build();
            config.e.put(container).onSuccess(DirectExecutor.INSTANCE, new ResultLogger(12));
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            TaskUtil.completed(null);
        }

        android.os.Trace.beginSection("MobileAds.init");
        // Test Lab skips ad start-up entirely. Otherwise a local flag chooses between posting the
        // work to StartupInitializer and initializing inline. Inline, the request configuration
        // from the ad config snapshot is set before MobileAds.initialize runs.
        if (!testLabMode) {
            boolean deferAds;
            try {
                deferAds = getSharedPreferences("startup_initializer", 0).getBoolean("mobile_ads_deferred_init_enabled", true);
            } catch (Exception e) {
                CrashReporter.getInstance().recordException(e);
                deferAds = true;
            }
            if (deferAds) {
                StartupInitializer.postBackgroundInit(this);
            } else {
                android.os.Trace.beginSection("MobileAds.initialize");
                try {
                    AdConfigSnapshot snapshot = InitializationManager.getInstance().adConfigProvider.snapshot();
                    ArrayList testDeviceIds = snapshot.testDeviceIds;
                    int maxAdRating = snapshot.maxAdRating;
                    MobileAds.setRequestConfiguration(new AdRequestConfig(maxAdRating, testDeviceIds));
                    MobileAds.initialize(this, new InitCompleteListener(0));
                } catch (Exception e) {
                    CrashReporter.getInstance().recordException(e);
                } finally {
                    // The inner trace section is closed in finally, so the begin and end calls
                    // stay paired even when ad start-up throws.
                    android.os.Trace.endSection();
                }
            }
        }
        android.os.Trace.endSection();

        android.os.Trace.beginSection("AppOpenManager.init");
        new AppConfig(this);
        android.os.Trace.endSection();

        registerActivityLifecycleCallbacks(new ForceUpdateGate());

        if (Build.VERSION.SDK_INT >= 36) {
            // Added only from API 36 up, alongside the ForceUpdateGate callbacks that are
            // registered on every level.
            registerActivityLifecycleCallbacks(new EdgeToEdgeCallback(1));
        }

        // Tenor configuration.
        TenorConfig tBC = new TenorConfig(this);
        if (TextUtils.isEmpty("my_test_app")) {
            throw new IllegalStateException("API key cannot be null or empty."); }
        tBC.cursor = "my_test_app";
        if (!TextUtils.isEmpty("my_test_app")) {
            tBC.language = "my_test_app"; }
        GlReadback.init(tBC);

        android.os.Trace.beginSection("StartupInitializer.run");
        // When deferred, the startup work runs as task 2 on the "StartupInitializer" thread.
        // Otherwise runDeferredInit runs inline on the main thread with false.
        if (deferBackgroundInit) {
            new Thread(new StartupTask(this, 2), "StartupInitializer").start();
        } else {
            StartupInitializer.runDeferredInit(this, false);
        }
        android.os.Trace.endSection();

        // Covers the work from the start reading onward, not super.onCreate. For example, readings
        // of 1000 and 1450 give 450 ms.
        long coldStartDurationMs = SystemClock.elapsedRealtime() - processStartElapsedMs;
        try {
            Bundle bundle = new Bundle();
            bundle.putLong("duration_ms", coldStartDurationMs);
            MediaScanner.putBooleanString(bundle, "deferred_init", deferBackgroundInit);
            FirebaseAnalytics.getInstance(this).logEvent("app_cold_start_complete", bundle);
        } catch (Exception e) {
            MediaScanner.reportError(e);
        }
        // Google Play services availability is reported once per process.
        if (MediaScanner.updateChecked.compareAndSet(false, true)) {
            String gmsStatus = "missing";
            boolean enabled;
            try {
                enabled = getPackageManager().getApplicationInfo("com.google.android.gms", 0).enabled;
                gmsStatus = enabled ? "available" : "disabled";
            } catch (Exception e) {
                enabled = false;
            }
            try {
                Bundle bundle = new Bundle();
                bundle.putString("gms_status", gmsStatus);
                bundle.putLong("gms_available", enabled ? 1L : 0L);
                bundle.putString("manufacturer", Build.MANUFACTURER);
                FirebaseAnalytics.getInstance(this).logEvent("gms_availability", bundle);
            } catch (Exception e) {
                MediaScanner.reportError(e);
            }
        }

        // The trace gets the deferral attribute and then stops. A failure here is recorded and not
        // rethrown.
        if (perfTrace != null) {
            try {
                perfTrace.putAttribute("deferred_init", deferBackgroundInit ? "true" : "false");
                perfTrace.stop();
            } catch (Exception e) {
                crashLogger.recordException(e);
            }
        }
    }
}
