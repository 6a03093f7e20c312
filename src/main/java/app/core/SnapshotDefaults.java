/*
 * One shared SnapshotRef created when the class loads; every reader of CURRENT gets that same
 * instance.
 */
package app.core;

/**
 * The snapshot state is read in when no other is entered.
 */
public final class SnapshotDefaults {
    public static final SnapshotRef CURRENT = new SnapshotRef();

    private SnapshotDefaults() {
    }
}
