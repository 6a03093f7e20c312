/*
 * A field number and its payload buffer. The buffer is kept as given, so its position and limit
 * are shared with whoever passed it.
 */
package app.core;

import java.nio.ByteBuffer;

/**
 * One field of a protocol buffer message: its field number and its encoded payload.
 */
public final class FieldValue {
    public final int fieldNumber;
    public final ByteBuffer payload;

    public FieldValue(int fieldNumber, ByteBuffer payload) {
        this.fieldNumber = fieldNumber;
        this.payload = payload;
    }
}
