/*
 * One shared instance stands for every running load, so states can be compared by identity.
 */
package app.core;

/**
 * The load state of a load that is running.
 */
public final class LoadInProgress extends LoadingState {
    public static final LoadInProgress INSTANCE = new LoadInProgress();
}
