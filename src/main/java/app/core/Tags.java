/*
 * Holds a string map of tags attached to a record or request.
 */
package app.core;

import java.util.Collections;
import java.util.Map;

/**
 * Tags attached to a log record or a request; DEFAULT has none.
 */
public final class Tags {
    /**
     * emptyMap is immutable, so the one shared DEFAULT cannot gain tags.
     */
    public static final Tags DEFAULT = new Tags(Collections.emptyMap());

    public final Map<String, String> values;

    public Tags(Map<String, String> values) {
        // The map is stored as given, not copied.
        this.values = values;
    }
}
