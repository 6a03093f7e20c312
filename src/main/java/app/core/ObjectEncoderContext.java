/*
 * The write interface of an encoder: only writeObject and writeLong need implementing, because the
 * three defaults forward to them.
 */
package app.core;

import java.io.IOException;

/**
 * Where an object encoder writes the fields of one object. The encoders add fields with
 * {@code add}, {@code addObject} and {@code addLong}; the JSON encoder implements them as
 * {@code writeObject} and {@code writeLong}.
 */
public interface ObjectEncoderContext {

    ObjectEncoderContext writeObject(FieldDescriptor field, Object value) throws IOException;

    ObjectEncoderContext writeLong(FieldDescriptor field, long value) throws IOException;

    /**
     * add and addObject are the same call, and both return the context from writeObject so that
     * calls can be chained.
     */
    default ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException {
        return writeObject(field, value);
    }

    default ObjectEncoderContext addObject(FieldDescriptor field, Object value) throws IOException {
        return writeObject(field, value);
    }

    /**
     * A long goes straight to writeLong, so it is not boxed into an Object.
     */
    default ObjectEncoderContext addLong(FieldDescriptor field, long value) throws IOException {
        return writeLong(field, value);
    }
}
