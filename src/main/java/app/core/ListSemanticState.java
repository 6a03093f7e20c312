/*
 * Pairs a list state with its orientation as one immutable value; both fields are set once in the
 * constructor.
 */
package app.core;

/**
 * What accessibility is told of a lazy list: its state and whether it scrolls vertically.
 */
public final class ListSemanticState {
    public final ListState state;
    public final boolean isVertical;

    public ListSemanticState(ListState state, boolean isVertical) {
        this.state = state;
        this.isVertical = isVertical;
    }
}
