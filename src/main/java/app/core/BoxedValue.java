/*
 * Wraps one value, possibly null, in an immutable holder.
 */
package app.core;

/**
 * A value in a box.
 */
public final class BoxedValue {
    public final Object value;

    public BoxedValue(Object value) {
        this.value = value;
    }
}
