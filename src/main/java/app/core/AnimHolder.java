/*
 * Gives a component one fixed AnimatedValue that its coroutines share.
 */
package app.core;

/**
 * Holds the animated value of a component, which its coroutines animate.
 */
public final class AnimHolder {
    public final AnimatedValue animatable;

    public AnimHolder(AnimatedValue animatable) {
        this.animatable = animatable;
    }
}
