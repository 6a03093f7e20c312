/*
 * Only toString is defined, so equality stays object identity.
 */
package app.core;

/** The outcome of a worker that is to run again later. */
public final class WorkRetry {
    @Override
    public String toString() {
        return "Retry {}";
    }
}
