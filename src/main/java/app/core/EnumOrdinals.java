/*
 * Converts one-based enum numbers into zero-based ordinals and refuses 0 with a
 * NullPointerException.
 */
package app.core;

/**
 * Enum constants kept as numbers from 1 (0 stands for null): the ordinal of a constant is its
 * number less one.
 */
public final class EnumOrdinals {

    private EnumOrdinals() {
    }

    /** The ordinal of a constant; 0 (null) is refused. */
    public static int ordinal(int value) {
        check(value);
        // Example: number 3 gives ordinal 2. check has already refused 0, so 0 never becomes -1.
        return value - 1;
    }

    /**
     * Gives the same result as ordinal, including the refusal of 0.
     */
    public static int ordinalOf(int value) {
        return ordinal(value);
    }

    /** Refuses 0, the number of a null constant. */
    public static void check(int value) {
        if (value == 0) {
            throw new NullPointerException("enum constant is null");
        }
    }
}
