/*
 * Keeps one serial worker, created along with the pinger and never replaced, on which pings are
 * collected.
 */
package app.core;

/**
 * Collects pings on its serial worker instead of sending them at once.
 */
public final class BufferedPinger {
    public final SerialWorker worker = new SerialWorker();
}
