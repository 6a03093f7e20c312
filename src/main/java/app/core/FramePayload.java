/*
 * Holds one received frame's bytes; the array is kept as given, not copied.
 */
package app.core;

/**
 * The bytes of one frame received by a transport.
 */
public final class FramePayload {
    public final byte[] data;

    public FramePayload(byte[] data) {
        this.data = data;
    }
}
