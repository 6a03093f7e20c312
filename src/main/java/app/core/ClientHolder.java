package app.core;

/**
 * Each holder builds its own store from the given state, and its own job.
 */
public final class ClientHolder {
    public final StateStore store;
    public final JobHandle job = AppHelpers.createDefault();
    /** The remote client that the holder's connection gives its service through; null until connected. */
    public Object client;

    public ClientHolder(LoadStateHolder m) {
        this.store = new StateStore(m);
    }
}
