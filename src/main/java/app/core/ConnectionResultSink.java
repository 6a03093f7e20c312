/*
 * Result target: a caller reports success through setResult or failure through setException.
 */
package app.core;

/** Receives the outcome of connecting to a remote service: the service, or why it failed. */
public interface ConnectionResultSink {

    void setResult(Object service);

    void setException(Exception exception);
}
