/*
 * Declares a cancellable exchange's request, cancel and cancelled check.
 */
package app.core;

/** One HTTP exchange that can be cancelled. */
public interface HttpCall {

    HttpRequest request();

    void cancel();

    boolean isCanceled();
}
