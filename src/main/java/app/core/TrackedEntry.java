/*
 * Immutable pair of a result and the ClientHolder scope it belongs to, both fixed at construction.
 */
package app.core;

/**
 * A value together with the scope whose job produced it.
 */
public final class TrackedEntry {

    public final Object value;
    public final ClientHolder scope;

    public TrackedEntry(Object value, ClientHolder scope) {
        this.value = value;
        this.scope = scope;
    }
}
