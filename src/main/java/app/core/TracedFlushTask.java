/*
 * Pairs an ErrorReportingTask with the stream it flushes, fixed at construction.
 */
package app.core;

/** Flushes a stream inside a trace section. */
public class TracedFlushTask extends ErrorReportingTask {
    public final FlushableStream stream;

    public TracedFlushTask(FlushableStream stream) {
        this.stream = stream;
    }
}
