/*
 * One method that returns a future of a state snapshot.
 */
package app.core;

/**
 * Gives a snapshot of its state, made in the background.
 */
public interface StateSource {

    SignalFuture createSnapshot();
}
