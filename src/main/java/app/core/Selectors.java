/*
 * Holds shared, stateless selector values. CLOSEST never compares its candidates, so it relies on
 * them arriving already ordered. BY_AREA widens width and height to long before multiplying, so a
 * 65536 by 65536 size compares as 4294967296 instead of wrapping to 0.
 */
package app.core;

import java.util.Comparator;
import java.util.List;

/**
 * Selectors over what a camera supports: CLOSEST takes the first of the candidates left by a
 * filter, BY_AREA orders sizes by area, HIGHEST and LOWEST say which end of that order to take,
 * and NO_SCALE keeps a picture at its own size.
 */
public final class Selectors {
    private Selectors() {
    }

    /** The first candidate, or null when none is left. */
    public static final UnaryFunction CLOSEST = candidates -> {
        // An argument that is not a List fails here with ClassCastException.
        List list = (List) candidates;
        // A null or empty list yields null rather than throwing, so callers must test the result.
        return list == null || list.isEmpty() ? null : list.get(0);
    };

    /** Orders sizes by width times height. */
    public static final Comparator<Extent> BY_AREA =
            (a, b) -> Long.compare((long) a.width * a.height, (long) b.width * b.height);

    /** Take the largest by the order. */
    public static final int HIGHEST = 1;

    /** Take the smallest by the order. */
    public static final int LOWEST = -1;

    /** The scale factor that leaves a picture at its size. */
    public static final float NO_SCALE = 1.0f;
}
