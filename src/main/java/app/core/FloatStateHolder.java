/*
 * Wraps one mutable float. get and getFloatValue return the same field, and set replaces it with
 * no check and no notification.
 */
package app.core;

/**
 * A float that may be read and set.
 */
public class FloatStateHolder {
    private float value;

    public FloatStateHolder(float value) {
        this.value = value;
    }

    public float get() {
        return value;
    }

    public float getFloatValue() {
        return value;
    }

    public void set(float value) {
        this.value = value;
    }
}
