/*
 * A single-method callback that delivers a keyed command together with its argument array.
 */
package app.core;

/**
 * Receives a command of the ads runtime by its key, with its arguments (a {@link RunnableTask2}
 * hands its command on again when it is retried).
 */
public interface Dispatcher4 {
    void dispatch(String key, String[] args);
}
