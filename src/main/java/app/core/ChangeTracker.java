/*
 * Holds a value and a dirty flag. Setting a different value raises the flag, and consumeChange
 * reads the flag and clears it.
 */
package app.core;

/**
 * Tracks a value and whether it changed since the last check.
 */
public final class ChangeTracker {
    public Object value;
    public boolean changed;

    public ChangeTracker(Object value) {
        this.value = value;
    }

    public void set(Object newValue) {
        // A null-safe comparison: null to null is no change, while null to a value is one. Setting
        // an equal value doesn't clear a change that is still pending.
        if (value == null ? newValue != null : !value.equals(newValue)) {
            changed = true;
        }
        value = newValue;
    }

    /** Whether the value changed since the last call. */
    public boolean consumeChange() {
        // Reads and clears in one step, so a second call right after returns false.
        boolean result = changed;
        changed = false;
        return result;
    }
}
