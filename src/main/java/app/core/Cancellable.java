/*
 * Contract with two calls: one to cancel work and one to signal completion.
 */
package app.core;

public interface Cancellable {
    void cancel();

    void notifyComplete();
}
