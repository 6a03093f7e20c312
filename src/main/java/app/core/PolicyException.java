/*
 * Checked exception that carries only a message; callers must declare or catch it.
 */
package app.core;

/** A load-balancing policy that was asked for could not be loaded. */
public final class PolicyException extends Exception {
    public PolicyException(String message) {
        super(message);
    }
}
