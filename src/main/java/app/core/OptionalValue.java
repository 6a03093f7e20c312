/*
 * Holds either no value (no-arg constructor) or one non-null value. The one-arg constructor
 * rejects null with NullPointerException, so isPresent is true exactly when a value was given.
 * getValue throws NoSuchElementException when empty.
 */
package app.core;

import java.util.NoSuchElementException;

public final class OptionalValue {
    public final Object value;

    public OptionalValue() {
        this.value = null;
    }

    public final Object getValue() {
        Object obj = this.value;
        if (obj != null) {
            return obj;
        }
        throw new NoSuchElementException("No value present");
    }

    public final boolean isPresent() {
        return this.value != null;
    }

    public OptionalValue(Object obj) {
        if (obj == null) {
            throw new NullPointerException("value for optional is empty.");
        }
        this.value = obj;
    }
}
