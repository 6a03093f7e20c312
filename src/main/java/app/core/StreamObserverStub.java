/*
 * Callback for a streamed request: one response arrives through onNext, or a failure through
 * onError.
 */
package app.core;

/** Told of the response to a request sent on a stream, or of its failure. */
public interface StreamObserverStub {
    void onNext(Object response);

    void onError(Throwable failure);
}
