/*
 * Checked exception carrying a numeric error code together with its message and cause.
 */
package app.core;

/** Why an export failed: an error code with its message. */
public class ExportError extends Exception {
    public final int errorCode;

    public ExportError(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
