/*
 * Holds the event writer and a connected flag. The flag is volatile, so a change made on one
 * thread is seen by readers on another.
 */
package app.core;

/**
 * The connection to the remote log service that crash reports go to; events are written through
 * eventWriter while connected.
 */
public final class RemoteLogger {
    public volatile boolean connected;
    public final LogEventWriter eventWriter;

    public RemoteLogger(LogEventWriter eventWriter) {
        this.eventWriter = eventWriter;
    }
}
