/*
 * Reports the state of three remote-config switches as analytics properties, and combines one of
 * them with a local preference that markStylesKept sets. getRemoteBoolean returns null on any
 * failure, and reportOnce sends each failure to the crash reporter at most once per key. Failures
 * inside the try blocks of syncAnalytics and markStylesKept go to the crash reporter instead of
 * reaching the caller.
 */
package app.core;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public abstract class FeatureSwitches {
    /**
     * Keys already reported. The set is backed by a ConcurrentHashMap, so when several threads add
     * the same key concurrently only one caller gets through.
     */
    public static final Set reportedErrors = Collections.newSetFromMap(new ConcurrentHashMap());

    public static final void markStylesKept(Context context) {
        Checks.checkParameterNotNull("context", context);
        try {
            Context appContext = context.getApplicationContext();
            // Mode 0 is private mode, and apply commits the change in the background without
            // blocking.
            appContext.getSharedPreferences("feature_switches", 0).edit().putBoolean("song_card_styles_kept", true).apply();
        } catch (Exception e) {
            CrashReporter.getInstance().recordException(e);
        }
    }

    public static void reportOnce(String key, Exception e) {
        // add returns true only for a key not yet present, so repeated failures under one key are
        // reported once. Errors from the reporter itself are dropped.
        if (reportedErrors.add(key)) {
            try {
                CrashReporter.getInstance().recordException(e);
            } catch (Exception e2) {
            }
        }
    }

    public static Boolean getRemoteBoolean(String key) {
        Boolean bool;
        try {
            RemoteConfigValue value = FirebaseRemoteConfig.d().g.getValue(key);
            // Only a value whose source equals 2 is converted. Any other source gives null, the
            // same result as a lookup failure.
            if (value.source == 2) {
                bool = value.asBoolean();
            } else {
                bool = null;
            }
            return bool;
        } catch (Exception e) {
            try {
                reportOnce(key, e);
            } catch (Exception e2) {
                reportOnce(key, e2);
            }
            return null;
        }
    }

    public static final void syncAnalytics(Context context) {
        Checks.checkParameterNotNull("context", context);
        try {
            Context appContext = context.getApplicationContext();
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(appContext);
            Checks.checkNotNull("getInstance(...)", analytics);
            Boolean remoteEnabled = getRemoteBoolean("song_card_styles_enabled");
            Checks.checkNotNull(appContext);
            boolean localKept = false;
            try {
                localKept = appContext.getSharedPreferences("feature_switches", 0).getBoolean("song_card_styles_kept", false);
            } catch (Exception e) {
                reportOnce("kept", e);
            }
            String str = "kept";
            // Example: remote true gives "on"; remote false or null gives "kept" when the local
            // flag is set and "off" otherwise.
            if (Checks.areEqual(remoteEnabled, true)) {
                str = "on";
            } else if (!localKept) {
                str = "off";
            }
            analytics.b("song_card_styles", str);
            // Sticker colour is "on" unless remote is exactly false, so null counts as on. Daily
            // rotation is "on" only when remote is exactly true.
            analytics.b("sticker_color", Checks.areEqual(getRemoteBoolean("sticker_color_enabled"), false) ? "off" : "on");
            analytics.b("template_rotation", Checks.areEqual(getRemoteBoolean("template_daily_rotation_enabled"), true) ? "on" : "off");
        } catch (Exception e2) {
            CrashReporter.getInstance().recordException(e2);
        }
    }
}
