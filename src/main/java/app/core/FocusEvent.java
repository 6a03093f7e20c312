/*
 * An immutable carrier of one int focus direction.
 */
package app.core;

/**
 * A request to move focus in a direction (a focus-direction code).
 */
public final class FocusEvent {
    public final int direction;

    public FocusEvent(int direction) {
        this.direction = direction;
    }
}
