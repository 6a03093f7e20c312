/*
 * Immutable flag, set once at construction; Flinger builds a new one from the host's immediate
 * setting.
 */
package app.core;

/**
 * Where a scroll animation goes: immediate scrolls jump there in one step instead of animating.
 */
public final class FlingTarget {

    public final boolean immediate;

    public FlingTarget(boolean immediate) {
        this.immediate = immediate;
    }
}
