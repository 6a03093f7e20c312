/*
 * Copies a NetworkStatsRecord's fields into final fields when built, so later changes to the
 * record's fields don't reach the snapshot. The only derived value is the duration.
 */
package app.core;

/**
 * Immutable snapshot of a {@link NetworkStatsRecord}.
 */
public final class NetworkStatsSnapshot {
    public final int id;
    public final long durationMillis;
    public final boolean isActive;
    public final int state;
    public final int statusCode;
    public final long startTimeMillis;
    public final int retryCount;

    public final String host;
    public final String path;
    public final String protocol;
    public final String userAgent;
    public final int port;
    public final String referrer;
    public final String method;
    public final String statusText;

    public NetworkStatsSnapshot(NetworkStatsRecord source) {
        id = source.id;
        // The duration is end minus start: a start of 1000 and an end of 1250 give 250.
        durationMillis = source.endTimeMillis - source.startTimeMillis;
        isActive = source.active;
        state = source.state;
        statusCode = source.statusCode;
        startTimeMillis = source.startTimeMillis;
        retryCount = source.retryCount;
        host = source.host;
        path = source.path;
        protocol = source.protocol;
        userAgent = source.userAgent;
        port = source.port;
        referrer = source.referrer;
        method = source.method;
        statusText = source.statusText;
    }
}
