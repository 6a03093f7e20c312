/*
 * A marker class with one shared instance and no behaviour of its own.
 */
package app.core;

/**
 * The rule by which a new value of a state cell counts as a change. Only the default rule, equal
 * values are no change, is used here.
 */
public final class StatePolicy {
    public static final StatePolicy DEFAULT = new StatePolicy();

    /**
     * The private constructor leaves DEFAULT as the only instance, so policies can be compared by
     * identity.
     */
    private StatePolicy() {
    }
}
