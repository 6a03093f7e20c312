/*
 * Three placement states declared in the order HIDDEN, PLACED, SELECTED, and their ordinals follow
 * that order.
 */
package app.core;

public enum PlacementState {
    HIDDEN,
    PLACED,
    SELECTED
}
