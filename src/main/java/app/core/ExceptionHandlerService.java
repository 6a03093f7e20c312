/*
 * Single-method callback that receives each Throwable a coroutine left unhandled.
 */
package app.core;

/**
 * Offered every exception a coroutine did not handle.
 */
public interface ExceptionHandlerService {
    void handleException(Throwable exception);
}
