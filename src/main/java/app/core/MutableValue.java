/*
 * Adds constructors to ReadableValue; the one-argument form sets the value right after
 * construction.
 */
package app.core;

/**
 * A value that its owner sets: a product's purchase state or its loaded details.
 */
public class MutableValue<T> extends ReadableValue<T> {
    public MutableValue() {
        super();
    }

    public MutableValue(T value) {
        super();
        setValue(value);
    }
}
