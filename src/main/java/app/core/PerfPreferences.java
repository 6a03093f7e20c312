/*
 * A mutable holder for one SharedPreferences instance, null until a caller assigns it.
 */
package app.core;

import android.content.SharedPreferences;

/**
 * The performance monitor's own preferences, opened once on first use ({@link DispatchTask3}
 * kind 5); null until then.
 */
public final class PerfPreferences {
    public SharedPreferences prefs;
}
