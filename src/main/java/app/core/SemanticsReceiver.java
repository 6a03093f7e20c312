/*
 * A later set under the same key replaces the value but keeps the key's first position in values.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects the semantics (accessibility properties and actions) that a node declares, by key.
 */
public class SemanticsReceiver {
    public final Map<Object, Object> values = new LinkedHashMap<>();

    public void set(Object key, Object value) {
        values.put(key, value);
    }
}
