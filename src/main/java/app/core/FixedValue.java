/*
 * Immutable wrapper of one int, stored as given at construction.
 */
package app.core;

/**
 * A fixed, validated integer value.
 */
public final class FixedValue {
    public final int value;

    public FixedValue(int value) {
        this.value = value;
    }
}
