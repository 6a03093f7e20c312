/*
 * Setting a key again replaces its value but keeps its first position, because LinkedHashMap keeps
 * insertion order.
 */
package app.core;

import java.util.LinkedHashMap;

/**
 * The semantics of a layout element: its properties and actions by key, in the order they were
 * set.
 */
public final class SemanticsConfig {
    public final LinkedHashMap<Object, Object> props = new LinkedHashMap<>();

    public void set(Object key, Object value) {
        props.put(key, value);
    }
}
