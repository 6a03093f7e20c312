/*
 * Checked exception whose message is the given text, a space, then the detail's string form.
 */
package app.core;

public final class DetailedException extends Exception {
    public DetailedException(String message, ErrorDetail detail) {
        super(message + " " + String.valueOf(detail));
    }
}
