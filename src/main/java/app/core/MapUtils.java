/*
 * Builds new maps from existing ones without changing the inputs; both results keep insertion
 * order through LinkedHashMap.
 */
package app.core;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Map helpers in the manner of the Kotlin standard library.
 */
public final class MapUtils {
    private MapUtils() {
    }

    /** A read-only copy of the map, in its order. */
    public static Map copyOf(Map map) {
        // Copies before wrapping, so later changes to the source map do not show through the
        // read-only result.
        return Collections.unmodifiableMap(new LinkedHashMap(map));
    }

    /** A new map of first's entries, replaced and added to by second's. */
    public static Map plus(Map first, Map second) {
        Map result = new LinkedHashMap(first);
        // putAll runs after the copy, so a key found in both maps takes second's value.
        result.putAll(second);
        return result;
    }
}
