/*
 * Translates the runtime's request numbers into the case numbers of a lite message's dynamicMethod
 * through one fixed table.
 */
package app.core;

/**
 * Maps the runtime's request numbers, counted from 1, onto the cases of a lite message's
 * dynamicMethod: memoized-is-initialized (6), set-memoized-is-initialized (7), message info (3),
 * new instance (1), new builder (2), default instance (4) and parser (5).
 */
public final class EnumOrdinalMap {
    /**
     * Indexed by request number minus one: request 1 gives case 6, and request 4 gives case 1.
     */
    public static final int[] ordinalMap = {6, 7, 3, 1, 2, 4, 5};

    private EnumOrdinalMap() {
    }
}
