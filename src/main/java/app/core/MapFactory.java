/*
 * Builds LinkedHashMaps sized in advance from an expected entry count.
 */
package app.core;

import java.util.LinkedHashMap;

/**
 * Makes maps sized for a known number of entries.
 */
public final class MapFactory {
    private MapFactory() {
    }

    /** A LinkedHashMap that holds the given number of entries without growing. */
    public static LinkedHashMap linkedMapWithCapacity(int expectedSize) {
        // Divides by the 0.75 load factor and adds one to stay under the resize threshold: 12
        // gives 17, whose table of 32 holds 24; sizes under 3 just add one.
        return new LinkedHashMap<>(expectedSize < 3 ? expectedSize + 1 : (int) (expectedSize / 0.75f + 1f));
    }
}
