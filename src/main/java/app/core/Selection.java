/*
 * Holds a selection as given: nothing orders start and end, so either may be larger, and
 * handlesCrossed is stored separately.
 */
package app.core;

/** A selection of text: the offsets where it starts and ends, and whether it runs backwards. */
public final class Selection {
    public final int start;
    public final int end;
    public final boolean handlesCrossed;

    public Selection(int start, int end, boolean handlesCrossed) {
        this.start = start;
        this.end = end;
        this.handlesCrossed = handlesCrossed;
    }
}
