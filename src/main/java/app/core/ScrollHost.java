/*
 * Shared between the list that asks and the running animation. Both fields are volatile, so a
 * write on one thread is seen by the animation's next read.
 */
package app.core;

/**
 * The list that a scroll animation serves: the offset it asks for now, and whether it asks for an
 * immediate jump. Both may change while an animation runs.
 */
public final class ScrollHost {

    public volatile float targetOffset;
    public volatile boolean immediate;

    public ScrollHost(float targetOffset, boolean immediate) {
        this.targetOffset = targetOffset;
        this.immediate = immediate;
    }
}
