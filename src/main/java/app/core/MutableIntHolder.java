/*
 * Boxes one int that callers read and overwrite directly.
 */
package app.core;

/**
 * An int value that may be read and changed.
 */
public final class MutableIntHolder {
    public int value;

    public MutableIntHolder(int value) {
        this.value = value;
    }
}
