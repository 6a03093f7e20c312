/*
 * Immutable snapshot of one pointer change except for the consumed flag, which any step can set
 * and every later reader of the same object sees.
 */
package app.core;

/**
 * One pointer's change in an event that a gesture step got: where the pointer is (packed), whether
 * it is down now and was down before, when it happened, and whether a step has used it up.
 */
public final class PointerChange {
    public final long position;
    public final boolean pressed;
    public final boolean previousPressed;
    public final long uptimeMillis;
    /**
     * Starts false and can only be set, never cleared.
     */
    private boolean consumed;

    public PointerChange(long position, boolean pressed, boolean previousPressed, long uptimeMillis) {
        this.position = position;
        this.pressed = pressed;
        this.previousPressed = previousPressed;
        this.uptimeMillis = uptimeMillis;
    }

    /** The pointer went down with this change. */
    public boolean changedToDown() {
        // Example: pressed true with previousPressed false is a down; true and true is a held
        // pointer, which counts as neither down nor up.
        return pressed && !previousPressed;
    }

    /** The pointer went up with this change. */
    public boolean changedToUp() {
        return !pressed && previousPressed;
    }

    /** Marks the change as used, so that other steps leave it alone. */
    public void consume() {
        consumed = true;
    }

    public boolean isConsumed() {
        return consumed;
    }
}
