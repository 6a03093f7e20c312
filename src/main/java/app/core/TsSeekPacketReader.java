/*
 * Holds only the kind that a seeker reads packets by; it has no behaviour of its own.
 */
package app.core;

/**
 * How a transport stream seeker reads packets while it searches (kind 4: whole packets).
 */
public final class TsSeekPacketReader {
    public final int kind;

    public TsSeekPacketReader(int kind) {
        this.kind = kind;
    }
}
