/*
 * Boxes one int behind a getter and setter, with no locking of its own.
 */
package app.core;

/**
 * An int that may be read and set.
 */
public class IntStateHolder {
    private int value;

    public IntStateHolder(int value) {
        this.value = value;
    }

    public int get() {
        return value;
    }

    public void set(int value) {
        this.value = value;
    }
}
