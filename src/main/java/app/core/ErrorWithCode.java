/*
 * Checked throwable carrying an int code and a message; overriding fillInStackTrace skips
 * capturing a stack trace.
 */
package app.core;

public final class ErrorWithCode extends Throwable {
    public final int code;

    public ErrorWithCode(int i, String message) {
        super(message);
        this.code = i;
    }

    @Override
    public final Throwable fillInStackTrace() {
        int i = this.code;
        return this;
    }
}
