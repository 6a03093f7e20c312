/*
 * Checked exception with a message; its status only goes through StatusChecks.check.
 */
package app.core;

public final class FailureException extends Exception {
    public FailureException(String message, FailureStatus modifiers) {
        super(message);
        StatusChecks.check(modifiers);
    }
}
