/*
 * The runner's states in declared order; reordering them would change ordinal() and compareTo
 * results.
 */
package app.core;

/**
 * The states of a recomposition runner, from shut down to having work pending.
 */
public enum RunnerState {
    ShutDown,
    ShuttingDown,
    Inactive,
    InactivePendingWork,
    Idle,
    PendingWork
}
