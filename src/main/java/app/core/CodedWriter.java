/*
 * Encodes protocol buffer fields into an in-memory buffer: tags and lengths as base-128 varints,
 * byte fields as tag, then length, then bytes.
 */
package app.core;

import java.io.ByteArrayOutputStream;

/** Writes protocol buffer wire data: tags and length-delimited byte fields. */
public class CodedWriter {
    public final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /** The writer that message schemas write their fields through. */
    public Object writerAdapter = this;

    public void writeTag(int fieldNumber, int wireType) {
        // Packs the field number above the three wire-type bits; field 1 with type 2 gives 10.
        writeVarint((fieldNumber << 3) | wireType);
    }

    public void writeBytesField(int fieldNumber, ByteString block) {
        byte[] bytes = block.toByteArray();
        writeTag(fieldNumber, 2);
        writeVarint(bytes.length);
        out.write(bytes, 0, bytes.length);
    }

    public void writeVarint(long value) {
        // Emits seven bits per byte, low bits first, setting the top bit while more follow; 300
        // becomes 0xAC 0x02.
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }
}
