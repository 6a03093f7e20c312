/*
 * Prints as "Retry"; equals and hashCode are Object's defaults.
 */
package app.core;

/** The result of a unit of work that is to run again later. */
public final class WorkRetryResult {
    @Override
    public String toString() {
        return "Retry";
    }
}
