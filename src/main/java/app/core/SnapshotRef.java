package app.core;

/**
 * A snapshot of state that values are read in.
 */
public final class SnapshotRef {
}
