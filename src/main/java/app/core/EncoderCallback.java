/*
 * Lets an encoding step ask whether an ImageEncoder can be reused, write a source's bytes through
 * it at a position, and release held state through close.
 */
package app.core;

/**
 * Decides whether an encoder may be reused and writes a source through it.
 */
public interface EncoderCallback {
    boolean canRecycle(ImageEncoder encoder);

    void writeTo(ImageEncoder encoder, long position, ByteSource source, int length, boolean last);

    /** Lets go of what the callback holds once the encoder is done. */
    void close();
}
