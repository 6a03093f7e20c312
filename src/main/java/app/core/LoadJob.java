package app.core;

/**
 * A running load: the callbacks waiting on it, the failure it ended with, and the count of
 * callbacks still to be told.
 */
public class LoadJob {
    public final CallbackRegistry callbacks = new CallbackRegistry();
    public Throwable failure;
    public int pending;

    /** One waiting callback has been told. */
    public synchronized void releasePending() {
        if (pending > 0) {
            pending--;
        }
    }
}
