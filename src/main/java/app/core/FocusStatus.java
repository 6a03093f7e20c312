/*
 * Four constants with ordinals 0 to 3, in the order shown.
 */
package app.core;

/**
 * The focus state of a focus target: focused, holding a focused child, focused and keeping the
 * focus, or not focused.
 */
public enum FocusStatus {
    Active,
    ActiveParent,
    Captured,
    Inactive
}
