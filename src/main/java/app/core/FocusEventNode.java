/*
 * A callback contract: implementers receive the new FocusStatus on each change.
 */
package app.core;

/**
 * A node that is told when the focus state of its focus target changes.
 */
public interface FocusEventNode {
    void onFocusStateChanged(FocusStatus focusState);
}
