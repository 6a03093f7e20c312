/*
 * Dispatches on kind when run: kind 24 with a MediaHub owner calls promoteCalls, any other owner
 * that is a Runnable is run, and any other owner is ignored.
 */
package app.core;

/**
 * A runnable bound to an owner; its kind tells which action it stands for. Kind 24 on a MediaHub
 * starts the queued calls that may run.
 */
public final class BoundRunnable implements Runnable {
    public final int kind;
    public final Object owner;

    public BoundRunnable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        if (kind == 24 && owner instanceof MediaHub) {
            ((MediaHub) owner).promoteCalls();
        } else if (owner instanceof Runnable) {
            ((Runnable) owner).run();
        }
    }
}
