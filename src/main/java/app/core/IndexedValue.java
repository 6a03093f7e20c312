/*
 * Immutable pair of an object and an int index; the constructor takes the index first.
 */
package app.core;

public final class IndexedValue {
    public final Object value;
    public final int index;

    public IndexedValue(int index, Object value) {
        this.value = value;
        this.index = index;
    }
}
