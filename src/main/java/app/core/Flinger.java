/*
 * Holds no state: everything lives in the boxes the caller passes, and takeTarget is the shared
 * step that copies a changed host target into them. checkTarget signals another step through
 * again, and waitAndCheck also restarts the animation from its current value.
 */
package app.core;

/**
 * Moves a list toward the offset its host asks for, and notices when the host asks for another
 * offset while the list is on its way.
 */
public final class Flinger {

    /** Scrolls the session's list by delta. */
    public void applyDelta(ScrollSession session, float delta) {
        session.scrollBy(delta);
    }

    /**
     * Takes over the host's target when it moved: the target and the immediate flag are updated
     * and again is set, so that the caller runs another step.
     */
    public void checkTarget(ObjectBox<FlingTarget> state, FloatBox target, ScrollHost host, BooleanBox again) {
        // again is only ever set to true here, never cleared, so the caller must reset it.
        if (takeTarget(state, target, host)) {
            again.element = true;
        }
    }

    /**
     * Whether the host asked for another target after the given pause (in milliseconds) of the
     * animation; a new target starts from the animation's current value.
     */
    public boolean waitAndCheck(ObjectBox<FlingTarget> state, FloatBox target, ScrollHost host,
            ObjectBox<AnimatedValue> animation, long pauseMillis) {
        if (!takeTarget(state, target, host)) {
            return false;
        }
        // Rebuilds the animation at its current value, so the next step starts where the old
        // animation was.
        animation.element = AnimatedValues.withValue(animation.element, animation.element.getValue());
        return true;
    }

    private static boolean takeTarget(ObjectBox<FlingTarget> state, FloatBox target, ScrollHost host) {
        float wanted = host.targetOffset;
        // Uses exact float equality, so any change in the host's offset, however small, counts as
        // a new target.
        if (wanted == target.element) {
            return false;
        }
        target.element = wanted;
        state.element = new FlingTarget(host.immediate);
        return true;
    }
}
