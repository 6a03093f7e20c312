/*
 * Sorts a copy of a list of keys and leaves the caller's list unchanged.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Orders content keys.
 */
public final class KeyOrdering {

    private KeyOrdering() {
    }

    /** A new list of the keys in their natural order. */
    public static ArrayList sort(ArrayList keys) {
        // Elements must be mutually comparable, or Collections.sort throws ClassCastException.
        ArrayList sorted = new ArrayList(keys);
        Collections.sort(sorted);
        return sorted;
    }
}
