/*
 * Keeps a running sum of the pixel offsets applied: applyOffset adds each delta, so 10 then -4
 * leaves offset at 6.
 */
package app.core;

/**
 * The scope an offset controller moves its content in: the offset applied so far.
 */
public class ControllerScope {
    public float offset;

    /** Moves the content by delta pixels. */
    public void applyOffset(float delta) {
        offset += delta;
    }
}
