/*
 * A one-method callback; the meaning of first and second is fixed by whoever calls it.
 */
package app.core;

/**
 * Told of the sizes after a snapshot update.
 */
public interface SnapshotListener {
    void onUpdate(Extent first, Extent second);
}
