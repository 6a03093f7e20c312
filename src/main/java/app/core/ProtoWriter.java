/*
 * Encodes protocol buffer values into a fixed byte buffer that spills to the stream whenever it
 * fills. Every method ends in writeByte. The caller must call flushBuffer after the last field, or
 * the tail stays in the buffer.
 */
package app.core;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.logging.Logger;

/**
 * Writes protocol buffer wire data through a buffer of a fixed size; flushBuffer() pushes what is
 * buffered (pending bytes) to the stream.
 */
public final class ProtoWriter {
    public static final Logger logger = Logger.getLogger(ProtoWriter.class.getName());

    private final OutputStream out;
    private final byte[] buffer;
    public int pending;

    public ProtoWriter(OutputStream out, int bufferSize) {
        this.out = out;
        // At least one byte, so writeByte always has room after a flush.
        this.buffer = new byte[Math.max(bufferSize, 1)];
    }

    public void writeByte(int value) throws IOException {
        if (pending == buffer.length) {
            flushBuffer();
        }
        buffer[pending++] = (byte) value;
    }

    public void writeVarint(long value) throws IOException {
        // The unsigned shift makes a negative value take ten bytes; 300 is written as 0xAC 0x02.
        while ((value & ~0x7FL) != 0) {
            writeByte((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        writeByte((int) value);
    }

    public void writeTag(int field, int wireType) throws IOException {
        // Field 1 with wire type 2 gives the tag byte 0x0A.
        writeVarint((field << 3) | wireType);
    }

    public void writeFixed32(int value) throws IOException {
        for (int i = 0; i < 4; i++) {
            // Little-endian; writeByte keeps only the low eight bits of each shifted value.
            writeByte(value >>> (8 * i));
        }
    }

    public void writeFixed64(long value) throws IOException {
        for (int i = 0; i < 8; i++) {
            writeByte((int) (value >>> (8 * i)));
        }
    }

    /** A length-delimited field: the tag, the length, then the bytes. */
    public void writeBytesField(int field, byte[] bytes) throws IOException {
        writeTag(field, 2);
        writeVarint(bytes.length);
        for (byte b : bytes) {
            writeByte(b);
        }
    }

    public void writeStringField(int field, String value) throws IOException {
        writeBytesField(field, value.getBytes(StandardCharsets.UTF_8));
    }

    public void flushBuffer() throws IOException {
        // Hands the bytes to the stream without flushing the stream itself.
        out.write(buffer, 0, pending);
        pending = 0;
    }
}
