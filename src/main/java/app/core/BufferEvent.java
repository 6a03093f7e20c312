/*
 * Pairs a kind code with the recorded bytes; the array is stored as given, without a copy.
 */
package app.core;

/**
 * A buffer of recorded bytes handed to listeners.
 */
public final class BufferEvent {
    public final int kind;
    public final byte[] buffer;

    public BufferEvent(int kind, byte[] buffer) {
        this.kind = kind;
        this.buffer = buffer;
    }
}
