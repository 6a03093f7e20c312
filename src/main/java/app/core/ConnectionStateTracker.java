/*
 * One mutable int field, starting at 1, the unknown state.
 */
package app.core;

/**
 * Tracks whether the remote store is online: {@link #state} is the code of the online state
 * (1 unknown, 2 online, 3 offline).
 */
public final class ConnectionStateTracker {
    public int state = 1;
}
