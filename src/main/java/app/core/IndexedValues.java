/*
 * Lets callers read a value by its int position without knowing how the values are stored.
 */
package app.core;

/** Values read by their index. */
public interface IndexedValues {
    Object valueAt(int index);
}
