/*
 * Base for sessions that report a duration in milliseconds and their metadata, and can write
 * themselves into a DataSink.
 */
package app.core;

public abstract class SessionSource {
    public abstract long getDurationMillis();

    public abstract SessionMetadata getMetadata();

    public abstract void writeTo(DataSink stream);
}
