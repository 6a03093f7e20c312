/*
 * Runs one step of work on its handler; the kind is fixed at construction, and only kind 2 (a
 * flush) does anything, while other kinds return at once.
 */
package app.core;

/** Work on a transport handler: kind 2 delivers its queued frames to the listener. */
public final class TransportTask implements Runnable {
    public final TransportHandler handler;
    public final int kind;

    public TransportTask(TransportHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            handler.flush();
        }
    }
}
