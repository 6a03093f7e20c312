/*
 * A mutable float whose floatValue simply returns the public value field.
 */
package app.core;

/**
 * A mutable float value, such as a node's layout weight.
 */
public class FloatHolder {
    public float value;

    public FloatHolder(float value) {
        this.value = value;
    }

    public float floatValue() {
        return value;
    }
}
