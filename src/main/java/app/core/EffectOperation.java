/*
 * Pairs a fragment with the final state its operation should reach, and toString prints both as
 * fragment -> state.
 */
package app.core;

/**
 * A fragment view operation that an effect runs for.
 */
public final class EffectOperation {
    public final Object fragment;
    public final int finalState;

    public EffectOperation(Object fragment, int finalState) {
        this.fragment = fragment;
        this.finalState = finalState;
    }

    @Override
    public String toString() {
        return "EffectOperation{" + fragment + " -> " + finalState + "}";
    }
}
