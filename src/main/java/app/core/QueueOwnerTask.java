/*
 * Adapts a QueueOwner to Runnable so its work can be handed to an executor; run forwards to the
 * owner's process, and kind is only stored.
 */
package app.core;

/**
 * Runs a queue owner's work as a separate task on its queue; kind tells which owner job queued it.
 */
public final class QueueOwnerTask implements Runnable {
    public final QueueOwner owner;
    public final int kind;

    public QueueOwnerTask(QueueOwner owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        owner.process();
    }
}
