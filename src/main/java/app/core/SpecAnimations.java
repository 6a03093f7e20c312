/*
 * get ignores the index and returns the one spec for every component, so a vector of any size
 * animates all its parts alike; kind is stored but not read here.
 */
package app.core;

/**
 * Animates every component of a vector with the same float animation.
 */
public final class SpecAnimations implements AnimationList {
    public final int kind;
    public final FloatSpec spec;

    public SpecAnimations(int kind, FloatSpec spec) {
        this.kind = kind;
        this.spec = spec;
    }

    @Override
    public FloatSpec get(int index) {
        return spec;
    }
}
