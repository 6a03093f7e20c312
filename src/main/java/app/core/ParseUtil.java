/*
 * Inflates zlib data from one ByteReader into another. It uses the caller's Inflater when one is
 * given, otherwise a new one, and always resets it before returning.
 */
package app.core;

import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Inflates zlib-compressed packet data.
 */
public final class ParseUtil {
    private ParseUtil() {
    }

    /**
     * When input starts with a zlib header (0x78), inflates its remaining bytes into output and
     * returns true; otherwise, or when inflation fails, returns false and leaves output alone.
     */
    public static boolean maybeInflate(ByteReader input, ByteReader output, Inflater inflater) {
        // Only a first byte of 0x78 counts as a zlib header. Empty input is rejected before that
        // byte is read.
        if (input.bytesLeft() <= 0 || (input.data[input.position] & 0xff) != 0x78) {
            return false;
        }
        if (inflater == null) {
            inflater = new Inflater();
        }
        inflater.setInput(input.data, input.position, input.bytesLeft());
        try {
            // Starts at twice the input size, but at least 64 bytes, and doubles whenever it
            // fills. For example, 10 input bytes start a 64-byte buffer.
            byte[] buffer = new byte[Math.max(input.bytesLeft() * 2, 64)];
            int length = 0;
            while (true) {
                length += inflater.inflate(buffer, length, buffer.length - length);
                if (inflater.finished()) {
                    output.load(length, buffer);
                    return true;
                }
                // Output that stops early because more input or a preset dictionary is needed
                // counts as a failure, not a partial result.
                if (inflater.needsDictionary() || inflater.needsInput()) {
                    return false;
                }
                if (length == buffer.length) {
                    buffer = java.util.Arrays.copyOf(buffer, buffer.length * 2);
                }
            }
        } catch (DataFormatException e) {
            return false;
        } finally {
            inflater.reset();
        }
    }
}
