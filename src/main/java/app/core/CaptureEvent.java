/*
 * Holds one capture-session event as an integer kind that is fixed when the event is built.
 */
package app.core;

/**
 * An event of a camera capture session, with its kind, reported to the session's owner.
 */
public final class CaptureEvent {
    public final int kind;

    public CaptureEvent(int kind) {
        this.kind = kind;
    }
}
