/*
 * Final checked exception that is built either with no cause or wrapping one.
 */
package app.core;

public final class ApiException extends Exception {
    public ApiException() {
        super();
    }

    public ApiException(Throwable th) {
        super(th);
    }
}
