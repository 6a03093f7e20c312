/*
 * Wraps a key-value map guarded by a frozen flag. set writes or removes entries until the flag is
 * true, and throws after that. The flag is atomic so it can be read from other threads.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Preferences by key. Once handed back to the store (mutated set), they may no longer change.
 */
public final class MutablePreferences {
    public final Map map;
    public final AtomicBoolean mutated;

    public MutablePreferences(boolean frozen) {
        this(new LinkedHashMap(), frozen);
    }

    public MutablePreferences(Map map, boolean frozen) {
        this.map = map;
        // The flag starts as passed, so preferences built frozen reject every set.
        this.mutated = new AtomicBoolean(frozen);
    }

    /** Puts value under key; a null value removes the key. */
    public void set(StringKey key, Object value) {
        // The flag is checked before any change, so a rejected set leaves the map untouched.
        if (mutated.get()) {
            throw new IllegalStateException("Do mutate preferences once returned to DataStore.");
        }
        if (value == null) {
            map.remove(key);
        } else {
            map.put(key, value);
        }
    }
}
