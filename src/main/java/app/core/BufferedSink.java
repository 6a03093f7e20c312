/*
 * Declares a buffered sink that is also a writable NIO channel. Every write method returns the
 * sink itself, so writes can be chained, and data passes through buffer2() before it reaches the
 * underlying sink.
 */
package app.core;

import java.nio.channels.WritableByteChannel;

/** A sink that keeps a buffer, with writes of numbers, text and byte strings that return itself. */
public interface BufferedSink extends Sink, WritableByteChannel {

    /** The buffer that writes go into before they reach the sink. */
    Buffer2 buffer2();

    BufferedSink write(byte[] source);

    BufferedSink writeBytes(int byteCount, byte[] source);

    BufferedSink writeByteString(ByteString byteString);

    BufferedSink writeUtf8(String text);

    BufferedSink writeByte(int b);

    BufferedSink writeShort(int s);

    BufferedSink writeInt(int i);

    BufferedSink writeLongLe(long v);

    BufferedSink writeDecimalLong(long v);
}
