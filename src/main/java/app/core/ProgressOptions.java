/*
 * Holds one immutable flag, set at construction, telling whether a task reports its progress.
 */
package app.core;

/**
 * Options of a task that may report its progress.
 */
public final class ProgressOptions {

    public final boolean reportsProgress;

    public ProgressOptions(boolean reportsProgress) {
        this.reportsProgress = reportsProgress;
    }
}
