/*
 * Builds selectors as lambdas that scan a collection once and keep the best Extent found.
 */
package app.core;

import java.util.Collection;
import java.util.Comparator;

/**
 * Builds a size selector from an order and an end of it.
 */
public final class SizeSelectors {
    private SizeSelectors() {
    }

    /**
     * A selector that takes, from the supported sizes, the largest by order when end is
     * Selectors.HIGHEST and the smallest otherwise; null when there is none.
     */
    public static UnaryFunction combine(Comparator<Extent> order, int end) {
        return supported -> {
            Extent best = null;
            for (Object item : (Collection) supported) {
                Extent size = (Extent) item;
                // end flips the comparison: with end 1, the sizes 640, 1280, 320 give 1280, and
                // with end -1 they give 320. On a tie, the first size seen is kept.
                if (best == null || order.compare(size, best) * end > 0) {
                    best = size;
                }
            }
            return best;
        };
    }
}
