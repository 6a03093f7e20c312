package app.core;

/**
 * The load state of a load that is running.
 */
public final class LoadInProgress {

    public static final LoadInProgress INSTANCE = new LoadInProgress();
}
