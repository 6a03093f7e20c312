/*
 * Each send reports an IOException.
 */
package app.core;

/**
 * Stand-in for the sender of built requests: no server is reached here, so each request fails as
 * unavailable.
 */
public class RequestSender {
    public void send(SelectorWrapper builder, StreamObserverStub observer) {
        observer.onError(new java.io.IOException("No request channel available"));
    }
}
