/*
 * Immutable pair of an event type code and an untyped payload.
 */
package app.core;

/** One event handed to a dispatch target. */
public final class DispatchEvent {
    public final int type;
    public final Object data;

    public DispatchEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
