/*
 * An immutable pair of a connectivity state and the status that comes with it; the constructor
 * accepts either as null.
 */
package app.core;

/**
 * A connectivity state with the status that led to it.
 */
public final class StateInfo {
    public final ConnectivityState state;
    public final Status status;

    public StateInfo(ConnectivityState state, Status status) {
        this.state = state;
        this.status = status;
    }
}
