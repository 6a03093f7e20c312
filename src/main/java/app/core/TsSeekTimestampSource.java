/*
 * Pairs the PID whose packets carry the clock with the adjuster that maps that clock onto stream
 * time; both are fixed at construction.
 */
package app.core;

/**
 * Where a transport stream seeker reads the time of a position from: the PCR on the given PID,
 * placed on the stream's timeline by the adjuster.
 */
public final class TsSeekTimestampSource {
    public final int pcrPid;
    public final TimestampAdjuster adjuster;

    public TsSeekTimestampSource(int pcrPid, TimestampAdjuster adjuster) {
        this.pcrPid = pcrPid;
        this.adjuster = adjuster;
    }
}
