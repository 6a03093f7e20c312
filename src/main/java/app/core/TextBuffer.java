/*
 * Collects bytes in memory, as single bytes or as hex digits, and drains them as one UTF-8 string;
 * the write methods return the buffer for chaining.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * A growing byte buffer written byte by byte or as hexadecimal, read back as UTF-8 text.
 */
public final class TextBuffer {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    public TextBuffer writeByte(int b) {
        // Only the low eight bits of b are kept, so 0x141 writes 0x41.
        bytes.write(b);
        return this;
    }

    /** Writes the value as lower-case hexadecimal without leading zeros. */
    public TextBuffer writeHex(long value) {
        // Negative values print in their unsigned 64-bit form: -1 gives sixteen "f" digits, and
        // 255 gives "ff".
        byte[] hex = Long.toHexString(value).getBytes(StandardCharsets.US_ASCII);
        bytes.write(hex, 0, hex.length);
        return this;
    }

    /** Returns the written bytes as UTF-8 and empties the buffer. */
    public String readUtf8() {
        String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        bytes.reset();
        return text;
    }
}
