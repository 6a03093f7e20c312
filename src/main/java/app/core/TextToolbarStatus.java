/*
 * Declares a single status value, Shown, and no other.
 */
package app.core;

/**
 * The status of a text toolbar; {@code Shown} once its floating action mode has started.
 */
public enum TextToolbarStatus {
    Shown
}
