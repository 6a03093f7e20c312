/*
 * Runs as a posted Runnable. It reads the hub's owner when it runs, not when it is built, and
 * drops the buffer if no owner is set then.
 */
package app.core;

/**
 * Hands a recorded buffer to the hub's recording listener, on the thread it is posted to.
 */
public final class ListenerNotifier implements Runnable {
    public final MediaHub hub;
    public final int kind;
    public final BufferEvent event;

    public ListenerNotifier(MediaHub hub, int kind, BufferEvent event) {
        this.hub = hub;
        this.kind = kind;
        this.event = event;
    }

    @Override
    public void run() {
        RecordingListener listener = (RecordingListener) hub.owner;
        if (listener != null) {
            listener.onBuffer(event);
        }
    }
}
