/*
 * Wraps the animated content so enter and exit animations can reach it.
 */
package app.core;

/**
 * The scope an enter or exit animation runs in: it holds the content being animated (for a
 * navigation transition, the DestinationHolder of the destination).
 */
public final class AnimationScope {
    /**
     * Untyped, so callers cast it to the holder type they expect.
     */
    private final Object holder;

    public AnimationScope(Object holder) {
        this.holder = holder;
    }

    public Object holder() {
        return holder;
    }
}
