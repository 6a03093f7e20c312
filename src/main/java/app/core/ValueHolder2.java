/*
 * Holds one HeldValue whose reads and writes both lock on the holder.
 */
package app.core;

public final class ValueHolder2 {
    public HeldValue value;

    public final synchronized HeldValue getValue() {
        return this.value;
    }

    public final synchronized void setValue(HeldValue data) {
        this.value = data;
    }
}
