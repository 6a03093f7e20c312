/*
 * Callback for the value that a task produced when it succeeded.
 */
package app.core;

/**
 * Told the result of a task that succeeded.
 */
public interface SuccessListener {

    void onSuccess(Object result);
}
