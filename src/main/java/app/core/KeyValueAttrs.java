/*
 * Holds a fixed snapshot of attribute pairs.
 */
package app.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Attributes kept as key-value pairs.
 */
public final class KeyValueAttrs {
    public final Map values;

    public KeyValueAttrs(Map values) {
        // Copying first means later changes to the caller's map do not show here, and the view
        // rejects writes with UnsupportedOperationException.
        this.values = Collections.unmodifiableMap(new HashMap(values));
    }
}
