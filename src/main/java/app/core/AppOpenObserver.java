/*
 * Acts only for kind 2 on ON_START. It reads the owner's usage preferences, so the owner must then
 * be a Context, and it writes all counters through one editor committed with apply, which does not
 * block the caller.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Calendar;

/**
 * Observes the app's process lifecycle. Kind 2, whose owner is the application, counts each time
 * the app comes to the foreground into the usage preferences: use_count (the app opens that the
 * review prompts count), total_days_app_used (the days with at least one open) and
 * last_app_open_ms (when the inactivity nudge measures from). Other kinds do nothing.
 */
public final class AppOpenObserver implements LifecycleEventObserver {
    public final int kind;
    public final Object owner;

    public AppOpenObserver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Any other kind or event returns at once, so an owner of another kind is never cast to
        // Context.
        if (kind != 2 || event != Lifecycle.Event.ON_START) {
            return;
        }
        SharedPreferences prefs = ((Context) owner).getSharedPreferences("com.brarolor.audiostatusmaker.usage", Context.MODE_PRIVATE);
        // The day key is year * 1000 + day of the year, as the app-open ad counter keys its days.
        Calendar calendar = Calendar.getInstance();
        // The day of the year stays below 1000, so different days give different keys; day 45
        // gives year*1000+45.
        long todayKey = (calendar.get(Calendar.YEAR) * 1000L) + calendar.get(Calendar.DAY_OF_YEAR);
        SharedPreferences.Editor editor = prefs.edit()
                .putInt("use_count", prefs.getInt("use_count", 0) + 1)
                .putLong("last_app_open_ms", System.currentTimeMillis());
        // A new day is counted only when the stored key differs. The default -1 never equals a
        // real key, so the first open counts as day one.
        if (prefs.getLong("last_use_day_key", -1L) != todayKey) {
            editor.putLong("last_use_day_key", todayKey)
                    .putInt("total_days_app_used", prefs.getInt("total_days_app_used", 0) + 1);
        }
        editor.apply();
    }
}
