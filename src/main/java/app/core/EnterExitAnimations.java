/*
 * Describes a fade transition as an animation spec plus a direction. The constructor is private,
 * so enter and exit are the only ways to build one, and the entering flag records which of the two
 * was used.
 */
package app.core;

/**
 * A fade transition of content that enters or leaves, run with the given animation spec.
 */
public final class EnterExitAnimations {
    public final AnimationSpecValue spec;
    public final boolean entering;

    private EnterExitAnimations(AnimationSpecValue spec, boolean entering) {
        this.spec = spec;
        this.entering = entering;
    }

    /** Content that fades in. */
    public static EnterExitAnimations enter(AnimationSpecValue spec) {
        return new EnterExitAnimations(spec, true);
    }

    /** Content that fades out. */
    public static EnterExitAnimations exit(AnimationSpecValue spec) {
        return new EnterExitAnimations(spec, false);
    }
}
