/*
 * Wraps Kotlin's until so callers get an IndexRange holding inclusive first and last values.
 */
package app.core;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/**
 * Kotlin's range functions under the name the callers use.
 */
public final class Ranges {

    private Ranges() {
    }

    /** The ints from from up to to, to excluded (Kotlin's until). */
    public static IndexRange until(int from, int to) {
        IntRange range = RangesKt.until(from, to);
        // getLast is inclusive: until(2, 5) gives first 2 and last 4. With to at or below from,
        // last comes out below first.
        return new IndexRange(range.getFirst(), range.getLast());
    }
}
