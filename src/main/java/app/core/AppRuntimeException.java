/*
 * Unchecked exception that only forwards a message, a cause, or both to RuntimeException's
 * constructors.
 */
package app.core;

public class AppRuntimeException extends RuntimeException {
    public AppRuntimeException(String str) {
        super(str);
    }

    public AppRuntimeException(String str, Throwable th) {
        super(str, th);
    }

    public AppRuntimeException(Throwable th) {
        super(th);
    }
}
