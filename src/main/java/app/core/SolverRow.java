/*
 * A mutable row with no behaviour of its own: a map of terms, a constant, a relation code and a
 * strength.
 */
package app.core;

import java.util.LinkedHashMap;

/**
 * One row of the layout's constraint system: the sum of each variable times its coefficient,
 * plus the constant value, related to zero as the relation says, held with a strength.
 */
public class SolverRow {
    /** An equality row: the sum is zero. */
    public static final int EQUAL = 0;
    /** The sum is at least zero. */
    public static final int GREATER_OR_EQUAL = 1;
    /** The sum is at most zero. */
    public static final int LOWER_OR_EQUAL = 2;

    /**
     * The map keeps insertion order, so the row's terms iterate in the order they were added, and
     * each variable appears at most once.
     */
    public final LinkedHashMap<SolverVar, Float> variables = new LinkedHashMap<>();
    public float constantValue;
    /**
     * A row starts as an equality until its relation is set.
     */
    public int relation = EQUAL;
    public int strength;
}
