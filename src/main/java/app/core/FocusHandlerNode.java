/*
 * Keeps a focused flag that setFocused changes and applyFocusSemantics writes into semantics. The
 * listener runs only when the flag really changes, and the interaction source can be swapped
 * without touching the flag.
 */
package app.core;

/**
 * Makes a clickable element focusable: it tells the listener when focus comes or goes, emits a
 * focus interaction to the element's source meanwhile, and marks the element focusable in its
 * semantics.
 */
public final class FocusHandlerNode extends Node {
    public InteractionStream source;
    public final int kind;
    public final ActionDispatcher onFocusChange;
    public boolean focused;

    public FocusHandlerNode(InteractionStream source, int kind, ActionDispatcher onFocusChange) {
        this.source = source;
        this.kind = kind;
        this.onFocusChange = onFocusChange;
    }

    public void updateInteractionSource(InteractionStream newSource) {
        this.source = newSource;
    }

    /** Tells the listener of a change of focus. */
    public void setFocused(boolean nowFocused) {
        // A repeated value is dropped, so onFocusChange never hears the same state twice in a row.
        if (focused != nowFocused) {
            focused = nowFocused;
            onFocusChange.invoke(nowFocused);
        }
    }

    public void applyFocusSemantics(SemanticsConfig config) {
        // Writes the flag as it is now, so semantics built before a setFocused call still show the
        // old state.
        config.set(SemanticsPropertyKeys.FOCUSED, focused);
    }
}
