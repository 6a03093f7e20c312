/*
 * A placeholder picker whose pick always returns null, so every call picked through it waits; kind
 * is kept but not read here.
 */
package app.core;

/** The picker while a channel connects: calls wait until a new picker arrives. */
public final class QueuePicker {
    public final int kind;

    public QueuePicker(int kind) {
        this.kind = kind;
    }

    /** No subchannel is ready, so a call picked now is queued (null). */
    public Object pick() {
        return null;
    }
}
