/*
 * A one-of preference value: exactly one case and one boxed value are held at a time, and the
 * static setters switch both together. toBytes writes the value as protobuf wire data and read
 * parses it back. Getters give a type default whenever a different case is set. Instances come
 * from newBuilder or read.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * The stored form of one preference value. Exactly one field is set; valueCase() is its field
 * number: 1 boolean, 2 float, 3 integer, 4 long, 5 string, 6 string set, 7 double (0: none).
 */
public final class PreferenceValue {
    /**
     * 0 until a setter runs; each setter replaces both fields together, so the last set wins.
     */
    private int valueCase;
    private Object value;

    public static Builder newBuilder() {
        return new Builder(new PreferenceValue());
    }

    /**
     * A new object with the same case and the same value reference.
     */
    PreferenceValue copy() {
        PreferenceValue copy = new PreferenceValue();
        copy.valueCase = valueCase;
        copy.value = value;
        return copy;
    }

    public int valueCase() {
        return valueCase;
    }

    public boolean getBoolean() {
        // False unless the boolean case is set; the other getters likewise give 0, "" or a new
        // empty set.
        return valueCase == 1 && (Boolean) value;
    }

    public float getFloat() {
        return valueCase == 2 ? (Float) value : 0f;
    }

    public int getInteger() {
        return valueCase == 3 ? (Integer) value : 0;
    }

    public long getLong() {
        return valueCase == 4 ? (Long) value : 0L;
    }

    public String getString() {
        return valueCase == 5 ? (String) value : "";
    }

    public StringSetProto getStringSet() {
        return valueCase == 6 ? (StringSetProto) value : new StringSetProto();
    }

    public double getDouble() {
        return valueCase == 7 ? (Double) value : 0.0;
    }

    public static void setBoolean(PreferenceValue target, boolean v) {
        target.set(1, v);
    }

    public static void setFloat(PreferenceValue target, float v) {
        target.set(2, v);
    }

    public static void setInt(PreferenceValue target, int v) {
        target.set(3, v);
    }

    public static void setLong(PreferenceValue target, long v) {
        target.set(4, v);
    }

    public static void setString(PreferenceValue target, String v) {
        target.set(5, v);
    }

    public static void setStringSet(PreferenceValue target, SetBuilder set) {
        target.set(6, set.build());
    }

    public static void setDouble(PreferenceValue target, double v) {
        target.set(7, v);
    }

    private void set(int valueCase, Object value) {
        this.valueCase = valueCase;
        this.value = value;
    }

    /**
     * The tag is the field number shifted left 3 with the wire type in the low 3 bits, the same
     * form read matches. An unset value writes nothing and gives an empty array.
     */
    byte[] toBytes() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ProtoWriter writer = new ProtoWriter(bytes, 256);
        switch (valueCase) {
            case 1:
                writer.writeTag(1, 0);
                // Wire type 0: true is written as tag 8 followed by 1.
                writer.writeVarint((Boolean) value ? 1 : 0);
                break;
            case 2:
                // Wire type 5 (fixed32), tag 21; the raw bits keep NaN payloads unchanged.
                writer.writeTag(2, 5);
                writer.writeFixed32(Float.floatToRawIntBits((Float) value));
                break;
            case 3:
                writer.writeTag(3, 0);
                writer.writeVarint((Integer) value);
                break;
            case 4:
                writer.writeTag(4, 0);
                writer.writeVarint((Long) value);
                break;
            case 5:
                // The string field writes its own tag (42 on read) and its length.
                writer.writeStringField(5, (String) value);
                break;
            case 6:
                // The set is a nested message, written as length-prefixed bytes under field 6.
                writer.writeBytesField(6, ((StringSetProto) value).toBytes());
                break;
            case 7:
                // Wire type 1 (fixed64), tag 57.
                writer.writeTag(7, 1);
                writer.writeFixed64(Double.doubleToRawLongBits((Double) value));
                break;
            default:
                break;
        }
        // The writer buffers, so without the flush toByteArray could miss the last bytes.
        writer.flushBuffer();
        return bytes.toByteArray();
    }

    /**
     * Reads fields until the reader ends; when several fields appear, only the last one stays set.
     */
    static PreferenceValue read(ProtoReader reader) throws InvalidProtoException {
        PreferenceValue result = new PreferenceValue();
        while (!reader.atEnd()) {
            // The tag varint is narrowed to int before it is matched against the field and
            // wire-type pairs.
            int tag = (int) reader.readVarint();
            switch (tag) {
                case (1 << 3):
                    result.set(1, reader.readVarint() != 0);
                    break;
                case (2 << 3) | 5:
                    result.set(2, Float.intBitsToFloat(reader.readFixed32()));
                    break;
                case (3 << 3):
                    // (int) keeps the low 32 bits of the varint.
                    result.set(3, (int) reader.readVarint());
                    break;
                case (4 << 3):
                    result.set(4, reader.readVarint());
                    break;
                case (5 << 3) | 2:
                    result.set(5, reader.readString());
                    break;
                case (6 << 3) | 2:
                    result.set(6, StringSetProto.read(reader.readMessage()));
                    break;
                case (7 << 3) | 1:
                    result.set(7, Double.longBitsToDouble(reader.readFixed64()));
                    break;
                default:
                    // An unknown field number, or a known number with another wire type, is
                    // skipped by its wire type (the tag's low 3 bits).
                    reader.skip(tag & 7);
                    break;
            }
        }
        return result;
    }

    @Override
    public String toString() {
        // Prints "unset" when no case is set, otherwise the boxed value's own string.
        return valueCase == 0 ? "unset" : String.valueOf(value);
    }
}
