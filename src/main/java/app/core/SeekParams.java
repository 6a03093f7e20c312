/*
 * A single-method mapping from a time in microseconds to a byte position.
 */
package app.core;

/**
 * Maps a time in a stream to the byte position to seek to for it.
 */
public interface SeekParams {
    long timeToPosition(long timeUs);
}
