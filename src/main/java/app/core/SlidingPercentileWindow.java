/*
 * Holds the mutable bookkeeping of a weighted percentile window: the sample list, a sort order,
 * the next index and the total weight. Only the weight cap is fixed at construction.
 */
package app.core;

import java.util.ArrayList;

/**
 * Weighted samples over a sliding window, from which a percentile is read.
 */
public final class SlidingPercentileWindow {
    public final int maxWeight;
    public final Object samples = new ArrayList();
    public int sortOrder = -1;
    public int nextIndex;
    public int totalWeight;

    public SlidingPercentileWindow(int maxWeight) {
        this.maxWeight = maxWeight;
    }
}
