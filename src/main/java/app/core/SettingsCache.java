/*
 * Keeps remote session settings in two places: a store whose state flow holds frozen preferences,
 * and a volatile current copy that reads go to. updateValue writes a value into a fresh copy of
 * the store's map and publishes that copy to both places. update replaces only the current copy,
 * with preferences read elsewhere. A missing key reads as null.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The session settings that were last fetched from the remote settings server, with the time of
 * the fetch: a preferences store, and the copy of its values that was read last.
 */
public final class SettingsCache {

    public static final StringKey SESSIONS_ENABLED = new StringKey("sessions_enabled");
    public static final StringKey SAMPLING_RATE = new StringKey("sampling_rate");
    public static final StringKey SESSION_TIMEOUT = new StringKey("session_timeout_seconds");
    public static final StringKey CACHE_DURATION = new StringKey("cache_duration");
    public static final StringKey CACHE_UPDATED_TIME = new StringKey("cache_updated_time");

    /** The stored preferences; data holds the latest frozen MutablePreferences. */
    public static final class Store {
        /**
         * Starts with frozen preferences made here rather than null.
         */
        public final MutableStateFlow<Object> data = StateFlowKt.MutableStateFlow(new MutablePreferences(true));

        /**
         * Replaces data with what transform (a suspend block of (preferences, continuation)) makes
         * of it and returns the new data. continuation is the caller's, typed Object so that
         * Kotlin bodies pass their own; the transforms given here never suspend.
         */
        public synchronized Object updateData(kotlin.jvm.functions.Function2<Object, Object, Object> transform, Object continuation) {
            // Synchronized, so two updates cannot both read the same old data and lose one write.
            Object next = transform.invoke(data.getValue(), continuation);
            data.setValue(next);
            return next;
        }
    }

    public final Store store = new Store();
    /**
     * Volatile, so a reader on any thread sees the latest published preferences without locking.
     */
    private volatile MutablePreferences current = new MutablePreferences(true);

    /** Takes preferences read from the store as the current values. */
    public static void update(SettingsCache cache, MutablePreferences preferences) {
        cache.current = preferences;
    }

    /**
     * Stores value under key, in the store and in the current values; a null value removes the
     * key. continuation is the caller's, typed Object so that Kotlin bodies pass their own; the
     * write never suspends.
     */
    @SuppressWarnings("unchecked")
    public Object updateValue(StringKey key, Object value, Object continuation) {
        // Copies the stored map first, so the frozen preferences already published are not edited.
        Map<Object, Object> copy = new LinkedHashMap<>(((MutablePreferences) store.data.getValue()).map);
        MutablePreferences next = new MutablePreferences(copy, false);
        next.set(key, value);
        // The same copy is wrapped frozen and becomes both the store's data and the current
        // values.
        MutablePreferences frozen = new MutablePreferences(copy, true);
        store.data.setValue(frozen);
        current = frozen;
        return Unit.INSTANCE;
    }

    /** The current value under key, or null. */
    public Object get(StringKey key) {
        // Reads only current, so it reflects whatever update or updateValue set last.
        return current.map.get(key);
    }
}
