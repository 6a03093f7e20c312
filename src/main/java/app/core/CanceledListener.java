/*
 * Single-method callback, with no arguments, invoked when a task is cancelled.
 */
package app.core;

/**
 * Told when a task is cancelled.
 */
public interface CanceledListener {

    void onCanceled();
}
