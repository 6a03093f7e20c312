package app.core;

import java.util.LinkedHashMap;

/**
 * The map field of a lite message: a linked map that x marks as open to changes. y is the shared
 * empty map, which is not, so a message copies it through a before its first change.
 */
public final class w5b extends LinkedHashMap<Object, Object> {
    public static final w5b y = new w5b(false);
    public final boolean x;

    private w5b(boolean mutable) {
        this.x = mutable;
    }

    /** A copy of this map that is open to changes. */
    public w5b a() {
        w5b copy = new w5b(true);
        copy.putAll(this);
        return copy;
    }
}
