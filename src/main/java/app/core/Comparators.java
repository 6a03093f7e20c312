/*
 * Holds the shared sort orders; DIAGONAL_ORDER sorts Diagonal objects by ascending x.
 */
package app.core;

import java.util.Comparator;

/**
 * The orders that lists are sorted in.
 */
public final class Comparators {
    /** Diagonals by their old position. */
    public static final Comparator<Diagonal> DIAGONAL_ORDER = Comparator.comparingInt(diagonal -> diagonal.x);

    private Comparators() {
    }
}
