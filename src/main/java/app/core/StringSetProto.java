/*
 * Holds a string set preference as a list of strings and converts it to and from protobuf wire
 * bytes, storing every string as field 1.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * The stored form of a string set preference: its strings (field 1, repeated).
 */
public final class StringSetProto {
    public final StringSetList strings = new StringSetList();

    public static SetBuilder newBuilder() {
        return new SetBuilder(new StringSetProto());
    }

    public static void addAllStrings(StringSetProto set, Iterable values) {
        for (Object value : values) {
            // Each value is cast to String, so a non-string element throws ClassCastException and
            // leaves the earlier values added.
            set.strings.add((String) value);
        }
    }

    public StringSetList getStrings() {
        return strings;
    }

    byte[] toBytes() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ProtoWriter writer = new ProtoWriter(bytes, 256);
        for (String value : strings) {
            writer.writeStringField(1, value);
        }
        // The flush must come before the stream is read, or strings still buffered in the writer
        // would be missing.
        writer.flushBuffer();
        return bytes.toByteArray();
    }

    static StringSetProto read(ProtoReader reader) throws InvalidProtoException {
        StringSetProto set = new StringSetProto();
        while (!reader.atEnd()) {
            int tag = (int) reader.readVarint();
            // The low three bits are the wire type and the rest are the field number: tag 10 is
            // field 1, length-delimited. Any other tag is skipped according to its wire type.
            if (tag >>> 3 == 1 && (tag & 7) == 2) {
                set.strings.add(reader.readString());
            } else {
                reader.skip(tag & 7);
            }
        }
        return set;
    }
}
