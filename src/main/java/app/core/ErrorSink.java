/*
 * Defines a single callback for handing on a failure.
 */
package app.core;

/**
 * Receives a failure to report.
 */
public interface ErrorSink {
    void report(Throwable error);
}
