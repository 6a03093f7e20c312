/*
 * Merges source's entries into target and returns the result. An immutable target is replaced by a
 * mutable copy first, so callers must keep the returned map. An empty source returns target
 * untouched.
 */
package app.core;

import java.util.AbstractMap;

public final class MapMerger {
    public static MutableMapField mergeMaps(Object target, Object source) {
        MutableMapField merged = (MutableMapField) target;
        AbstractMap additions = (MutableMapField) source;
        if (!additions.isEmpty()) {
            if (!merged.isMutable) {
                merged = merged.toMutableMap();
            }

            merged.ensureMutable();
            if (!additions.isEmpty()) {
                merged.putAll(additions);
            }
        }

        return merged;
    }
}
