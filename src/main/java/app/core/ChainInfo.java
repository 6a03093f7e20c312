/*
 * A mutable record of one chain. The three constructor values are fixed; the remaining fields
 * start empty, and collection fills them in and sets defined.
 */
package app.core;

import java.util.ArrayList;

/**
 * One chain of a constraint layout: its first widget and orientation, and what is collected from it
 * once ({@link #defined}): the widget counts, the first and last visible and match widgets, the head
 * whose style and bias rule the chain, and the weights.
 */
public class ChainInfo {
    public final LayoutWidget first;
    public final int orientation;
    public final boolean isRtl;
    /**
     * False until the chain's data has been collected; checking it lets that work happen only
     * once.
     */
    public boolean defined;
    public int widgetsCount;
    public int matchCount;
    public float totalWeight;
    public LayoutWidget firstVisible;
    public LayoutWidget lastVisible;
    public LayoutWidget firstMatch;
    public LayoutWidget lastMatch;
    public LayoutWidget last;
    public LayoutWidget head;
    /**
     * Null until it is filled in; it holds the chain's widgets that carry a weight.
     */
    public ArrayList<LayoutWidget> weightedWidgets;
    public boolean hasDefinedWeights;
    public boolean hasUndefinedWeights;
    public boolean hasComplexWeights;

    public ChainInfo(LayoutWidget first, int orientation, boolean isRtl) {
        this.first = first;
        this.orientation = orientation;
        this.isRtl = isRtl;
    }
}
