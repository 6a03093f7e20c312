package app.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The session settings that were last fetched from the remote settings server, with the time of
 * the fetch, by key.
 */
public final class SettingsCache {

    public static final String SESSIONS_ENABLED = "sessions_enabled";
    public static final String SAMPLING_RATE = "sampling_rate";
    public static final String SESSION_TIMEOUT = "session_timeout_seconds";
    public static final String CACHE_DURATION = "cache_duration";
    public static final String CACHE_UPDATED_TIME = "cache_updated_time";

    private final Map<String, Object> values = new ConcurrentHashMap<>();

    /** Stores value under key; a null value removes the key. */
    public Object updateValue(String key, Object value, Continuation continuation) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        return Unit.INSTANCE;
    }

    public Object get(String key) {
        return values.get(key);
    }
}
