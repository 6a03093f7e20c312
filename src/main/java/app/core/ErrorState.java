/*
 * Wraps a failure as one of the holder's states.
 */
package app.core;

/**
 * A failure that is reported while the holder keeps receiving.
 */
public final class ErrorState implements HolderState {

    public final Throwable error;

    public ErrorState(Throwable error) {
        this.error = error;
    }
}
