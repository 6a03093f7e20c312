/*
 * Wraps an animated image's encoded bytes in a Decoder made once at construction; the Decoder
 * keeps the same buffer it was given, not a copy.
 */
package app.core;

import java.nio.ByteBuffer;

/**
 * The frames of an animated image, read by its decoder from the encoded data.
 */
public final class FrameSource {
    public final Decoder decoder;

    public FrameSource(ByteBuffer data) {
        this.decoder = new Decoder(data);
    }

    /** Reads the frames from buffer, the encoded image. */
    public static final class Decoder {
        public final ByteBuffer buffer;

        public Decoder(ByteBuffer buffer) {
            this.buffer = buffer;
        }
    }
}
