/*
 * Builds protocol-buffer bytes in memory: tags and lengths are written as varints, strings as
 * UTF-8. toByteArray returns everything written so far.
 */
package app.core;

import java.io.ByteArrayOutputStream;

/**
 * Protocol-buffer output: writes tags and raw bytes in the wire format. wrapper is the field
 * writer that nested messages are written through.
 */
public final class OutputWriter {
    public final ByteArrayOutputStream out = new ByteArrayOutputStream();
    public Object wrapper;

    /** Writes the tag of fieldNumber with wireType (0 varint ... 3 start group, 4 end group). */
    public void writeTag(int fieldNumber, int wireType) {
        // The field number shifted left by 3 with the wire type in the low 3 bits. For example,
        // field 1 with type 2 gives 0x0A.
        writeVarint((fieldNumber << 3) | wireType);
    }

    /**
     * Writes 7 bits per byte, lowest first, with the high bit set on every byte but the last. For
     * example, 300 becomes 0xAC 0x02.
     */
    public void writeVarint(long value) {
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            // The unsigned shift lets a negative value end after 10 bytes instead of looping
            // forever.
            value >>>= 7;
        }
        out.write((int) value);
    }

    /** Writes field as a length-delimited UTF-8 string; an empty or null value is left out. */
    public void writeString(int fieldNumber, String value) {
        if (value == null || value.isEmpty()) {
            return;
        }
        byte[] bytes = value.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        writeTag(fieldNumber, 2);
        // The length is the UTF-8 byte count, not the char count, so "é" is written with length 2.
        writeVarint(bytes.length);
        out.write(bytes, 0, bytes.length);
    }

    public byte[] toByteArray() {
        return out.toByteArray();
    }
}
