/*
 * A single static monitor object; code that copies state records synchronizes on it.
 */
package app.core;

/**
 * The monitor that guards the copying of snapshot state records.
 */
public final class SnapshotLock {
    public static final Object monitor = new Object();

    private SnapshotLock() {
    }
}
