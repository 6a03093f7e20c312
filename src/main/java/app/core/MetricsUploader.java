/*
 * Holds the SQLite event store it reports from, in a final field set by the constructor.
 */
package app.core;

/**
 * Sends the event store's metrics; once sent, the store's dropped counts are cleared.
 */
public final class MetricsUploader {
    public final SqliteEventStore store;

    public MetricsUploader(SqliteEventStore store) {
        this.store = store;
    }
}
