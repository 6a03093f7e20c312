/*
 * Holds the sequence loader it advances and a running total of finished items' durations, starting
 * at zero.
 */
package app.core;

/**
 * Moves a sequence loader on to its next item and adds up the durations of the items it has
 * finished.
 */
public final class LoaderSwitcher {
    public final SequenceLoader loader;
    public long totalDurationUs;

    public LoaderSwitcher(SequenceLoader loader) {
        this.loader = loader;
    }
}
