/*
 * Runs the calculation on every getValue and returns the earlier object whenever the policy finds
 * the new one equal, so callers keep seeing the same instance.
 */
package app.core;

/**
 * A value computed from other state by a function; it is computed again on each read, and kept
 * when the policy finds it equal to the last one.
 */
public final class DerivedValue {
    public final Supplier2 calculation;
    public final EqualityPolicy policy;
    private Object last;
    private boolean computed;

    public DerivedValue(Supplier2 calculation, EqualityPolicy policy) {
        this.calculation = calculation;
        this.policy = policy;
    }

    public Object getValue() {
        Object value = calculation.invoke();
        // The computed flag forces the first result to be stored without being compared against
        // the initial null.
        if (!computed || !policy.isEqual(last, value)) {
            last = value;
            computed = true;
        }
        return last;
    }
}
