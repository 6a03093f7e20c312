package app.core;

/**
 * Maps the ordinal of a stored value's case (field 1 boolean, 2 float, 3 integer, 4 long,
 * 5 string, 6 string set, 7 double, then "not set") to the branch that reads it: 1 boolean,
 * 2 float, 3 double, 4 integer, 5 long, 6 string, 7 string set, 8 not set.
 */
public final class ValueCaseSwitch {
    private ValueCaseSwitch() {
    }

    public static final int[] cases = {1, 2, 4, 5, 6, 7, 3, 8};
}
