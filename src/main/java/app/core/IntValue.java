/*
 * Unboxes the Integer at construction, so a null Integer throws NullPointerException here.
 */
package app.core;

/**
 * An int value handed to an operation.
 */
public final class IntValue {
    public final int value;

    public IntValue(Integer value) {
        this.value = value;
    }
}
