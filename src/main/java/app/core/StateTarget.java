/*
 * Holds one value that release clears and locks against plain applies.
 */
package app.core;

/**
 * A holder that a value is applied to; releasing it drops the value.
 */
public class StateTarget {
    private Object value;
    private boolean released;

    /**
     * The one-argument apply never overrides a release.
     */
    public void apply(Object value) {
        apply(value, false);
    }

    /** Sets the value; a released target takes a new one only when forced. */
    public void apply(Object value, boolean force) {
        // After release, apply(x) is ignored and the value stays null. apply(x, true) sets x and
        // clears the released mark, so plain applies work again.
        if (released && !force) {
            return;
        }
        this.value = value;
        this.released = false;
    }

    public Object getValue() {
        return value;
    }

    public void release() {
        value = null;
        released = true;
    }
}
