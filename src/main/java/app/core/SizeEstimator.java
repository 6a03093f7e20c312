/*
 * Gives three default methods, each of which throws UnsupportedOperationException naming the
 * implementing class. An implementation therefore overrides just the operations it supports, and a
 * call to any other one fails at once.
 */
package app.core;

/**
 * Sizes and writes values: the size of a content type's items, the serialized size of a value,
 * and writing a value's bytes to an output.
 */
public interface SizeEstimator {

    default int sizeOf(ContentType contentType) {
        throw new UnsupportedOperationException(getClass().getName() + " sizes no content");
    }

    default int getSerializedSize(Object value) {
        throw new UnsupportedOperationException(getClass().getName() + " serializes nothing");
    }

    default int writeBytes(Output output, int length, Object value, int offset) {
        throw new UnsupportedOperationException(getClass().getName() + " writes nothing");
    }
}
