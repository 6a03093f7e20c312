/*
 * An immutable value type: the constructor and toByteArray both clone, so no outside array shares
 * data. Equality and the hash code come from the byte contents.
 */
package app.core;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** An immutable sequence of bytes, made from bytes or from UTF-8 text. */
public final class ByteString {

    /** The empty sequence, shared by every empty field. */
    public static final ByteString EMPTY = new ByteString(new byte[0]);

    private final byte[] data;

    public ByteString(byte[] data) {
        this.data = data.clone();
    }

    public static ByteString encodeUtf8(String text) {
        return new ByteString(text.getBytes(StandardCharsets.UTF_8));
    }

    /** A copy of length bytes of bytes from offset. */
    public static ByteString copyOf(byte[] bytes, int offset, int length) {
        // copyOfRange pads with zeros when offset + length runs past the array, and throws when
        // offset is negative or beyond the end. The range is then cloned once more by the
        // constructor.
        return new ByteString(Arrays.copyOfRange(bytes, offset, offset + length));
    }

    public int size() {
        return data.length;
    }

    public byte[] toByteArray() {
        return data.clone();
    }

    public String utf8() {
        return new String(data, StandardCharsets.UTF_8);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ByteString && Arrays.equals(data, ((ByteString) o).data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }
}
