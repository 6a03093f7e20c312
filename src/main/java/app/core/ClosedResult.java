/*
 * A sender checks cause for null to tell a normal close from a failed one.
 */
package app.core;

/**
 * The result of sending into a closed channel, with the cause it closed with (null when closed
 * normally).
 */
public final class ClosedResult {
    public final Throwable cause;

    public ClosedResult(Throwable cause) {
        this.cause = cause;
    }
}
