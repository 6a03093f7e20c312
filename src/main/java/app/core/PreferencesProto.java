/*
 * Holds every key-value pair of a preferences file and converts it to and from protobuf wire data.
 * parseFrom reads the whole stream, then decodes each field-1 entry into a key and a
 * PreferenceValue. toBytes encodes each entry as a nested message, and size and writeTo both go
 * through it, so they agree on the bytes.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The stored form of a preferences file: a map from each key to its PreferenceValue (field 1,
 * one entry message per key, with the key as field 1 and the value as field 2).
 */
public final class PreferencesProto {
    /**
     * LinkedHashMap keeps insertion order, so entries are written in the order they were put, and
     * parsing then writing keeps the file's order.
     */
    private final LinkedHashMap<String, PreferenceValue> preferences = new LinkedHashMap<>();

    public static Builder newBuilder() {
        return new Builder(new PreferencesProto());
    }

    /**
     * A new map that refers to the same PreferenceValue objects.
     */
    PreferencesProto copy() {
        PreferencesProto copy = new PreferencesProto();
        copy.preferences.putAll(preferences);
        return copy;
    }

    /** The preferences, read-only. */
    public Map<String, PreferenceValue> getPreferencesMap() {
        return Collections.unmodifiableMap(preferences);
    }

    /** The preferences of a message being built, to change. */
    public static Map<String, PreferenceValue> mutablePreferencesMap(PreferencesProto message) {
        // The live map: changes alter the message directly, unlike the read-only view from
        // getPreferencesMap.
        return message.preferences;
    }

    /** Reads a whole stored preferences file. */
    public static PreferencesProto parseFrom(InputStream input) throws InvalidProtoException {
        byte[] bytes;
        try {
            // The whole stream is buffered in memory in 4096-byte chunks before parsing; this
            // method does not close it.
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            for (int n; (n = input.read(chunk)) != -1; ) {
                all.write(chunk, 0, n);
            }
            bytes = all.toByteArray();
        } catch (IOException e) {
            // The read failure becomes an InvalidProtoException with the IOException as its cause,
            // so callers handle one exception type.
            InvalidProtoException failure = new InvalidProtoException("Could not read preferences: " + e.getMessage());
            failure.initCause(e);
            throw failure;
        }
        PreferencesProto proto = new PreferencesProto();
        ProtoReader reader = new ProtoReader(bytes, 0, bytes.length);
        while (!reader.atEnd()) {
            int tag = (int) reader.readVarint();
            // Only field 1 with wire type 2 (tag 10) holds entries; anything else is skipped by
            // its wire type.
            if (tag != ((1 << 3) | 2)) {
                reader.skip(tag & 7);
                continue;
            }
            ProtoReader entry = reader.readMessage();
            // Defaults: an entry with no key is stored under "", and one with no value gets an
            // unset value.
            String key = "";
            PreferenceValue value = new PreferenceValue();
            while (!entry.atEnd()) {
                int entryTag = (int) entry.readVarint();
                if (entryTag == ((1 << 3) | 2)) {
                    key = entry.readString();
                } else if (entryTag == ((2 << 3) | 2)) {
                    value = PreferenceValue.read(entry.readMessage());
                } else {
                    entry.skip(entryTag & 7);
                }
            }
            // A repeated key replaces the earlier value but keeps the position of its first entry.
            proto.preferences.put(key, value);
        }
        return proto;
    }

    /** The number of bytes writeTo writes. */
    public int size() {
        // Encodes the full map just to count its bytes, so each call costs a full serialization;
        // an IOException from the in-memory streams becomes unchecked.
        try {
            return toBytes().length;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void writeTo(ProtoWriter writer) throws IOException {
        // Writes exactly the bytes that size counts, one byte at a time.
        byte[] bytes = toBytes();
        for (byte b : bytes) {
            writer.writeByte(b);
        }
    }

    private byte[] toBytes() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ProtoWriter writer = new ProtoWriter(bytes, 4096);
        for (Map.Entry<String, PreferenceValue> entry : preferences.entrySet()) {
            ByteArrayOutputStream entryBytes = new ByteArrayOutputStream();
            ProtoWriter entryWriter = new ProtoWriter(entryBytes, 256);
            entryWriter.writeStringField(1, entry.getKey());
            entryWriter.writeBytesField(2, entry.getValue().toBytes());
            entryWriter.flushBuffer();
            // Each entry is a nested message with key field 1 and value field 2, written
            // length-prefixed under field 1.
            writer.writeBytesField(1, entryBytes.toByteArray());
        }
        writer.flushBuffer();
        return bytes.toByteArray();
    }
}
