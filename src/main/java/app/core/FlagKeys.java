/*
 * Declares each remote flag once, as a static constant that pairs its key with a default, and the
 * class cannot be instantiated. FlagStore returns the declared default for every flag, so these
 * defaults are the values that actually take effect. Keys are grouped by prefix: sessions and
 * config, signals, paid events, topics, diagnostics, adapter responses, preloading per ad format,
 * and player and viewability options. The context field is set once, by load or initialize, and
 * kept for later reads.
 */
package app.core;

import android.content.Context;

/**
 * The keys of the ads SDK's remote flags, each with the value it has until remote settings give
 * another; {@link FlagStore} reads them. Switches default to off, so no optional path runs unless
 * a flag turns it on; counts and time-outs hold plain working values.
 */
public final class FlagKeys {
    /** The application context kept by {@link #load}, or null before the first load. */
    public static volatile Context context;

    public static final BooleanFlag sessionsFlag = new BooleanFlag("gads:sessions:enabled", Boolean.FALSE);
    /**
     * The only entry declared as a FlagKey, read through FlagStore.get(FlagKey), and the only
     * switch here that starts on.
     */
    public static final FlagKey useEmptyConfig = new FlagKey("gads:config:use_empty", Boolean.TRUE);
    public static final BooleanFlag showFlag = new BooleanFlag("gads:show_error:code", 0);
    public static final BooleanFlag noAdFlag = new BooleanFlag("gads:no_ad_error:code", 0);
    public static final BooleanFlag pageStoreFlag = new BooleanFlag("gads:page_store:enabled", Boolean.FALSE);

    /**
     * Both signal-inclusion switches start off.
     */
    public static final BooleanFlag INCLUDE_VALUES = new BooleanFlag("gads:signals:include_values", Boolean.FALSE);
    public static final BooleanFlag INCLUDE_FLAG = new BooleanFlag("gads:signals:include_collected", Boolean.FALSE);

    /**
     * The three paid_v1 keys start off or at zero.
     */
    public static final BooleanFlag PAID_V1_DEFAULT = new BooleanFlag("gads:paid_v1:default", Boolean.FALSE);
    public static final BooleanFlag PAID_V1_ALTERNATE = new BooleanFlag("gads:paid_v1:alternate", Boolean.FALSE);
    public static final BooleanFlag PAID_V1_PARAMETER = new BooleanFlag("gads:paid_v1:parameter", 0L);

    /**
     * Topics support starts off; once it is on, the declared minimum SDK is 33 and the lookup
     * time-out is 1000 ms, one second.
     */
    public static final BooleanFlag TOPICS_ENABLED = new BooleanFlag("gads:topics:enabled", Boolean.FALSE);
    public static final BooleanFlag TOPICS_MODE_CHECK_ENABLED = new BooleanFlag("gads:topics:mode_check", Boolean.FALSE);
    public static final BooleanFlag TOPICS_MIN_CLIENT_VERSION = new BooleanFlag("gads:topics:min_client_version", 0);
    public static final BooleanFlag TOPICS_MIN_SDK = new BooleanFlag("gads:topics:min_sdk", 33);
    public static final BooleanFlag TOPICS_PACKAGE_ALLOWLIST_ENABLED = new BooleanFlag("gads:topics:allowlist_enabled", Boolean.FALSE);
    public static final BooleanFlag TOPICS_PACKAGE_ALLOWLIST = new BooleanFlag("gads:topics:allowlist", "");
    public static final BooleanFlag TOPICS_TIMEOUT_MS = new BooleanFlag("gads:topics:timeout_ms", 1000);

    public static final BooleanFlag MEMORY_INFO_ENABLED = new BooleanFlag("gads:diagnostics:memory_info", Boolean.FALSE);
    public static final BooleanFlag IDENTIFIER_ENABLED = new BooleanFlag("gads:diagnostics:identifier", Boolean.FALSE);
    public static final BooleanFlag IDENTIFIER_CACHED = new BooleanFlag("gads:diagnostics:identifier_cached", Boolean.FALSE);
    public static final BooleanFlag LOOKUP_KEYS = new BooleanFlag("gads:diagnostics:lookup_keys", "");
    /**
     * Diagnostics lookups have their own minimum SDK of 30, separate from the topics minimum.
     */
    public static final BooleanFlag LOOKUP_MIN_SDK = new BooleanFlag("gads:diagnostics:lookup_min_sdk", 30);

    /**
     * Both adapter-response options start off.
     */
    public static final BooleanFlag useInstanceKey = new BooleanFlag("gads:adapter_response:instance_key", Boolean.FALSE);
    public static final BooleanFlag selectUpdatedEntry = new BooleanFlag("gads:adapter_response:select_updated", Boolean.FALSE);

    /**
     * Rewarded, interstitial and app open each have the same six keys with the same defaults:
     * capacity 1, minimum 1, time-out 60000, and primary, secondary and extra lists.
     */
    public static final BooleanFlag rewardedCapacity = new BooleanFlag("gads:preload:rewarded:capacity", 1);
    public static final BooleanFlag rewardedMinimum = new BooleanFlag("gads:preload:rewarded:minimum", 1);
    public static final BooleanFlag rewardedTimeout = new BooleanFlag("gads:preload:rewarded:timeout", 60000);
    public static final BooleanFlag rewardedPrimaryList = new BooleanFlag("gads:preload:rewarded:primary", "");
    public static final BooleanFlag rewardedSecondaryList = new BooleanFlag("gads:preload:rewarded:secondary", "");
    public static final BooleanFlag rewardedExtraList = new BooleanFlag("gads:preload:rewarded:extra", "");
    public static final BooleanFlag interstitialCapacity = new BooleanFlag("gads:preload:interstitial:capacity", 1);
    public static final BooleanFlag interstitialMinimum = new BooleanFlag("gads:preload:interstitial:minimum", 1);
    public static final BooleanFlag interstitialTimeout = new BooleanFlag("gads:preload:interstitial:timeout", 60000);
    public static final BooleanFlag interstitialPrimaryList = new BooleanFlag("gads:preload:interstitial:primary", "");
    public static final BooleanFlag interstitialSecondaryList = new BooleanFlag("gads:preload:interstitial:secondary", "");
    public static final BooleanFlag interstitialExtraList = new BooleanFlag("gads:preload:interstitial:extra", "");
    public static final BooleanFlag appOpenCapacity = new BooleanFlag("gads:preload:app_open:capacity", 1);
    public static final BooleanFlag appOpenMinimum = new BooleanFlag("gads:preload:app_open:minimum", 1);
    public static final BooleanFlag appOpenTimeout = new BooleanFlag("gads:preload:app_open:timeout", 60000);
    public static final BooleanFlag appOpenPrimaryList = new BooleanFlag("gads:preload:app_open:primary", "");
    public static final BooleanFlag appOpenSecondaryList = new BooleanFlag("gads:preload:app_open:secondary", "");
    public static final BooleanFlag appOpenExtraList = new BooleanFlag("gads:preload:app_open:extra", "");

    /**
     * The player, state-reporting and viewability switches start off; this group's only numeric
     * default is the 500 time-out.
     */
    public static final BooleanFlag TRACK_SELECTOR = new BooleanFlag("gads:player:async_track_selector", Boolean.FALSE);
    public static final BooleanFlag MBS_STATE_REPORTING = new BooleanFlag("gads:mbs_state:reporting", Boolean.FALSE);
    /**
     * The key names milliseconds, so the default is half a second.
     */
    public static final BooleanFlag MBS_STATE_TIMEOUT = new BooleanFlag("gads:mbs_state:timeout_ms", 500L);
    public static final BooleanFlag SYNC_VIEWABILITY_EVENTS = new BooleanFlag("gads:viewability:sync_events", Boolean.FALSE);
    /**
     * These topics keys sit apart from the other topics keys but share the gads:topics prefix, so
     * a search by prefix finds them all.
     */
    public static final BooleanFlag SKIP_FOR_FLAGGED_REQUESTS = new BooleanFlag("gads:topics:skip_flagged", Boolean.FALSE);
    public static final BooleanFlag ALLOWED_ADAPTER_IDS = new BooleanFlag("gads:topics:allowed_adapter_ids", "");
    public static final BooleanFlag SIGNAL_SOURCE_FLAG = new BooleanFlag("gads:signals:npa_source", Boolean.FALSE);

    private FlagKeys() {
    }

    /** Keeps the application context for the flag reads; later calls change nothing. */
    public static void load(Context ctx) {
        // The first call with a non-null context wins; null calls and every later call leave the
        // stored context untouched.
        if (context == null && ctx != null) {
            // Falls back to the given context when that context reports no application context.
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    /** Called before the first flag read of a request; the same as {@link #load}. */
    public static void initialize(Context ctx) {
        // Has exactly the same effect as load, including ignoring every call after the first.
        load(ctx);
    }
}
