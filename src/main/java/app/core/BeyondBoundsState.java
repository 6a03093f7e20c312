/*
 * Holds the list state used for beyond-bounds layout; it has no behaviour of its own.
 */
package app.core;

/**
 * Lets a lazy list lay out items beyond its visible bounds, for focus search.
 */
public final class BeyondBoundsState {
    public final ListState state;

    public BeyondBoundsState(ListState state) {
        this.state = state;
    }
}
