/*
 * handle receives the connected client and the sink that takes its answer.
 */
package app.core;

/**
 * A call made on a connected client; its answer goes to the sink.
 */
public interface Responder {
    void handle(Object client, ResultSink sink);
}
