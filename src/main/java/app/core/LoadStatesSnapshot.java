/*
 * Wraps one load state, fixed at construction, as an immutable value.
 */
package app.core;

/**
 * The load state of a paged list at one moment.
 */
public final class LoadStatesSnapshot {
    public final FlagBase loadState;

    public LoadStatesSnapshot(FlagBase loadState) {
        this.loadState = loadState;
    }
}
