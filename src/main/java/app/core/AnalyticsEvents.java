/*
 * Each public method fills a Bundle with the event's parameters and passes it to the private log.
 * log looks up FirebaseAnalytics for the given context and catches any exception from logging,
 * handing it to ErrorReporter. Some methods also report a throwable they are given. Optional
 * values are left out of the bundle when null, while required ones are put even if null. The two
 * AtomicBoolean flags are state shared across the whole process.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The app's analytics events: each method builds the event's parameters and hands the event to
 * {@link FirebaseAnalytics}. A failure while logging is only reported, so analytics never breaks
 * the caller.
 */
public final class AnalyticsEvents {

    /** Whether the first launch has been handled in this process. */
    public static final AtomicBoolean firstLaunchHandled = new AtomicBoolean(false);
    /** Whether analytics has been set up in this process. */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * No instances; everything is static.
     */
    private AnalyticsEvents() {
    }

    /** Logs an event with its parameters; failures are reported. */
    private static void log(Context context, String name, Bundle params) {
        try {
            // getInstance is called on every event rather than cached here, so any context can be
            // passed.
            FirebaseAnalytics.getInstance(context).logEvent(name, params);
        } catch (Exception e) {
            // A failure is reported, not rethrown, so callers never see it.
            reportError(e);
        }
    }

    /** Reports an exception that happened while logging analytics. */
    public static void reportError(Throwable e) {
        // Every logging failure, and the throwables given to logError and recordFailure, end up
        // here.
        ErrorReporter.getInstance().report(e);
    }

    /** Reports an exception that happened while logging analytics. */
    public static void logError(Throwable e) {
        // Delegates to reportError; the three-argument overloads also log an event.
        reportError(e);
    }

    /** Logs an error of an area of the app, and reports the exception. */
    public static void logError(Context context, String area, Throwable e) {
        Bundle bundle = new Bundle();
        bundle.putString("area", area);
        // Only the simple class name goes in, never the message: an IOException gives
        // "IOException", and a null throwable puts null.
        bundle.putString("error", e != null ? e.getClass().getSimpleName() : null);
        log(context, "app_error", bundle);
        // The event is sent first, then the throwable itself goes to ErrorReporter.
        reportError(e);
    }

    /** Logs an error of an area of the app under an error key. */
    public static void logError(Context context, String area, String errorKey) {
        // This overload takes a ready error key and reports nothing to ErrorReporter.
        Bundle bundle = new Bundle();
        bundle.putString("area", area);
        bundle.putString("error", errorKey);
        log(context, "app_error", bundle);
    }

    /** Logs that the paywall was shown for an item, and what led to it. */
    public static void logPaywallView(Context context, String screen, String itemId, String source) {
        Bundle bundle = new Bundle();
        bundle.putString("screen", screen);
        // item_id is left out when null, while screen and source are always put.
        if (itemId != null) {
            bundle.putString("item_id", itemId);
        }
        bundle.putString("source", source);
        log(context, "paywall_view", bundle);
    }

    /** Logs that a catalog (templates, backgrounds, stickers) could not be loaded. */
    public static void logCatalogLoadFailed(Context context, String catalog, Throwable e) {
        Bundle bundle = new Bundle();
        bundle.putString("catalog", catalog);
        // Only the event is sent here; the throwable itself is not reported.
        bundle.putString("error", e != null ? e.getClass().getSimpleName() : null);
        log(context, "catalog_load_failed", bundle);
    }

    /** Logs a catalog failure and reports the exception. */
    public static void recordFailure(Context context, String catalog, Throwable e) {
        logCatalogLoadFailed(context, catalog, e);
        // recordFailure adds that report after the event.
        reportError(e);
    }

    /** Puts a boolean flag as 1 or 0. */
    public static void putFlag(Bundle bundle, String key, boolean value) {
        // true becomes 1 and false becomes 0, stored as a long.
        bundle.putLong(key, value ? 1L : 0L);
    }

    /** Logs a screen of a group of screens. */
    public static void logScreenView(Context context, String group, String screen) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screen);
        // screen_class carries the group, so several screens can share one class value.
        bundle.putString("screen_class", group);
        log(context, "screen_view", bundle);
    }

    /** Logs a screen. */
    public static void logScreenView(Context context, String screen) {
        // Uses the screen for both values: "home" logs screen_name "home" and screen_class "home".
        logScreenView(context, screen, screen);
    }

    /** Logs an event with a parameter bundle and, when the key is given, one more string value. */
    public static void logEvent(Context context, String name, Bundle params, String key, String value) {
        // The caller's params are copied first, so adding the extra key never changes the caller's
        // bundle.
        Bundle bundle = params != null ? new Bundle(params) : new Bundle();
        // With a null key the value is ignored; with a key and a null value, null is put.
        if (key != null) {
            bundle.putString(key, value);
        }
        log(context, name, bundle);
    }

    /** Logs a notification event with the notification's extras and one more value. */
    public static void logNotification(Context context, String name, Bundle extras, String key, String value) {
        // Same as logEvent, with the notification's extras as the params.
        logEvent(context, name, extras, key, value);
    }

    /** Logs that a notification was not shown, and why. */
    public static void notificationSuppressed(Context context, Bundle extras, String reason) {
        // Logs notif_suppressed with the extras plus a reason parameter.
        logEvent(context, "notif_suppressed", extras, "reason", reason);
    }

    /** Logs an event that has no parameters. */
    public static void logCustomEvent(Context context, String name) {
        // Sends the name with an empty bundle.
        log(context, name, new Bundle());
    }

    /** Logs that the user denied a permission. */
    public static void logPermissionDenied(Context context, String permission) {
        Bundle bundle = new Bundle();
        bundle.putString("permission", permission);
        log(context, "permission_denied", bundle);
    }

    /** Logs where a picked medium came from. */
    public static void logSelectMedia(Context context, String source) {
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        log(context, "select_media", bundle);
    }

    /** Logs the start of a creation flow and the screen it started from. */
    public static void logFlowStart(Context context, String action, String screen) {
        Bundle bundle = new Bundle();
        bundle.putString("entry_action", action);
        // entry_action and entry_screen are both put, even if null.
        bundle.putString("entry_screen", screen);
        log(context, "flow_start", bundle);
    }

    /** Logs a step of a status export. */
    public static void logExportEvent(Context context, String stage, String detail, String format) {
        Bundle bundle = new Bundle();
        bundle.putString("stage", stage);
        // detail and format are optional and left out when null; stage is always put.
        if (detail != null) {
            bundle.putString("detail", detail);
        }
        if (format != null) {
            bundle.putString("format", format);
        }
        log(context, "status_export", bundle);
    }

    /** Logs a share of a status to an app. */
    public static void logShare(Context context, String method, boolean hasSelection, Object statusInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("method", method);
        // Goes through putFlag, so has_selection is 1 or 0.
        putFlag(bundle, "has_selection", hasSelection);
        if (statusInfo != null) {
            // statusInfo is sent as its String.valueOf text and omitted when null.
            bundle.putString("status", String.valueOf(statusInfo));
        }
        log(context, "share", bundle);
    }

    /** Logs an ad impression with its unit, placement and paid value. */
    public static void logAdImpression(Context context, String format, String adUnitId, String placement, Object value) {
        Bundle bundle = new Bundle();
        bundle.putString("ad_format", format);
        bundle.putString("ad_unit_id", adUnitId);
        bundle.putString("placement", placement);
        // The value may be any object and is sent in its string form, e.g. a Long 1500 becomes
        // "1500"; format, unit and placement are put even if null.
        if (value != null) {
            bundle.putString("value", String.valueOf(value));
        }
        log(context, "ad_impression", bundle);
    }

    /** Logs a click on an ad. */
    public static void logAdClicked(Context context, String format, String placement) {
        Bundle bundle = new Bundle();
        bundle.putString("ad_format", format);
        bundle.putString("placement", placement);
        log(context, "ad_clicked", bundle);
    }

    /** Logs that a full-screen ad was shown. */
    public static void logAdShowSucceeded(Context context, String format, String placement) {
        Bundle bundle = new Bundle();
        bundle.putString("ad_format", format);
        bundle.putString("placement", placement);
        // Same shape as logAdClicked, but under ad_show_succeeded.
        log(context, "ad_show_succeeded", bundle);
    }

    /** Logs that a rewarded ad earned its reward. */
    public static void logRewardEarned(Context context, String reward, String adUnitId) {
        Bundle bundle = new Bundle();
        bundle.putString("reward", reward);
        bundle.putString("ad_unit_id", adUnitId);
        // reward and ad_unit_id are put as given, null included.
        log(context, "reward_earned", bundle);
    }

    /** Logs a completed purchase, with the stored attribution when there is one. */
    public static void logPurchaseCompleted(Context context, String productId, Object priceMicros, String currency,
            String source, String placement, String campaign, boolean attributed) {
        Bundle bundle = new Bundle();
        bundle.putString("product_id", productId);
        // price_micros is the string form of the object and is left out when null; currency and
        // the attribution strings are put even if null.
        if (priceMicros != null) {
            bundle.putString("price_micros", String.valueOf(priceMicros));
        }
        bundle.putString("currency", currency);
        bundle.putString("source", source);
        bundle.putString("placement", placement);
        bundle.putString("campaign", campaign);
        // attributed becomes 1 or 0 through putFlag.
        putFlag(bundle, "attributed", attributed);
        log(context, "purchase_completed", bundle);
    }

    /** Logs a failed purchase at a stage, with its error code and attribution. */
    public static void logPurchaseFailed(Context context, String source, String placement, String campaign,
            Integer errorCode, String stage) {
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        bundle.putString("placement", placement);
        bundle.putString("campaign", campaign);
        // A null error code is left out; otherwise it is widened to a long, so 7 is stored as 7L.
        if (errorCode != null) {
            bundle.putLong("error_code", errorCode.longValue());
        }
        bundle.putString("stage", stage);
        log(context, "purchase_failed", bundle);
    }
}
