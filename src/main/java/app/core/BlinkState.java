/*
 * Holds one mutable visibility flag for a blinking cursor, starting visible.
 */
package app.core;

/**
 * Whether a text cursor is shown in its blink cycle.
 */
public final class BlinkState {
    public boolean visible = true;
}
