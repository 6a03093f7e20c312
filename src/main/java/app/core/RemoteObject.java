/*
 * Wraps one value from a remote media session without interpreting it; the value is fixed at
 * construction.
 */
package app.core;

/**
 * A value handed over from a remote media session (its token, its icon, or the remote player
 * that an event comes from).
 */
public final class RemoteObject {
    public final Object value;

    public RemoteObject(Object value) {
        this.value = value;
    }
}
