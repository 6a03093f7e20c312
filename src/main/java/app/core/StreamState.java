/*
 * A snapshot of a retried or hedged call whose fields are all final; every change builds a new
 * instance instead of reassigning fields.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The state of a retried or hedged call, replaced whole on each change: the buffered calls made
 * so far, the substreams that replayed them, the hedges in flight, the committed winner, and
 * whether the call was cancelled, passes straight through or may start no more attempts.
 */
public final class StreamState {
    public final List buffer;
    public final Collection drained;
    public final Collection activeHedges;
    public final Substream winner;
    public final boolean cancelled;
    public final boolean passThrough;
    public final boolean frozen;
    public final int attemptCount;

    public StreamState(List buffer, Collection drained, Collection activeHedges, Substream winner, boolean cancelled,
            boolean passThrough, boolean frozen, int attemptCount) {
        this.buffer = buffer;
        this.drained = drained;
        this.activeHedges = activeHedges;
        this.winner = winner;
        this.cancelled = cancelled;
        this.passThrough = passThrough;
        this.frozen = frozen;
        this.attemptCount = attemptCount;
    }

    /** The state of a call that has started no attempt. */
    public static StreamState initial() {
        // The buffer starts as a fresh mutable list, while drained and the active hedges start as
        // shared empty lists that cannot be changed.
        return new StreamState(new ArrayList(), Collections.emptyList(), Collections.emptyList(), null, false, false, false, 0);
    }

    /** This state with one more hedge in flight; a frozen state takes none. */
    public StreamState withHedge(Substream hedge) {
        // A frozen state comes back unchanged, so the hedge is not recorded and attemptCount does
        // not grow.
        if (frozen) {
            return this;
        }
        List hedges = new ArrayList(activeHedges);
        hedges.add(hedge);
        // The buffer and drained collections carry over as the same objects; only the hedge list
        // is copied. Frozen can be written as false because the frozen case returned above.
        // Example: attemptCount 2 with one hedge becomes 3 with two hedges.
        return new StreamState(buffer, drained, Collections.unmodifiableCollection(hedges), winner, cancelled, passThrough, false, attemptCount + 1);
    }
}
