/*
 * Extends LinkedHashMap with a mutability flag. The static empty instance is made with the flag
 * off, and a() returns a flagged copy with the same entries in the same order.
 */
package app.core;

import java.util.LinkedHashMap;

/**
 * The map field of a lite message: a linked map that x marks as open to changes. y is the shared
 * empty map, which is not, so a message copies it through a before its first change.
 */
public final class MapFieldLite extends LinkedHashMap<Object, Object> {
    public static final MapFieldLite y = new MapFieldLite(false);
    public final boolean x;

    private MapFieldLite(boolean mutable) {
        this.x = mutable;
    }

    /** A copy of this map that is open to changes. */
    public MapFieldLite a() {
        // The copy starts empty with the flag set, then takes every entry, so the source map is
        // left as it was.
        MapFieldLite copy = new MapFieldLite(true);
        copy.putAll(this);
        return copy;
    }
}
