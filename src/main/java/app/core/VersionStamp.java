package app.core;

/**
 * A snapshot version: the time, in seconds and nanoseconds, at which the remote data was read.
 */
public final class VersionStamp {
    public final long seconds;
    public final int nanos;

    public VersionStamp(long seconds, int nanos) {
        this.seconds = seconds;
        this.nanos = nanos;
    }
}
