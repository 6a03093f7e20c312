package app.core;

import java.util.HashMap;
import java.util.Map;

/** Options of a resource load, each under its key; a key that was not set gives null. */
public final class Options {

    private final Map<Object, Object> values = new HashMap<>();

    public Object get(Object key) {
        return values.get(key);
    }

    public Options set(Object key, Object value) {
        values.put(key, value);
        return this;
    }
}
