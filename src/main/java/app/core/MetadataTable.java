/*
 * Reads fields of a table stored in a ByteBuffer by following relative offsets. The int at
 * position leads back to a field table, and the field table's slots give each field's offset from
 * position. The buffer is held as Object and cast on every read, so reads use the buffer's own
 * byte order.
 */
package app.core;

import java.nio.ByteBuffer;

/**
 * A table in a flat binary buffer: its position, and the offsets of its fields read through the
 * table's field table (0 when a field is absent).
 */
public final class MetadataTable {
    public Object buffer;
    public int position;

    public MetadataTable(ByteBuffer buffer, int position) {
        this.buffer = buffer;
        this.position = position;
    }

    /** The offset of the field at the given field-table slot from position, or 0. */
    public int offsetOf(int slot) {
        ByteBuffer bb = (ByteBuffer) buffer;
        // The int at position is the distance back to the field table; for example, position 100
        // holding 12 puts the field table at 88. Because slot is a byte offset into that table,
        // its first short bounds the valid slots.
        int fieldTable = position - bb.getInt(position);
        return slot < bb.getShort(fieldTable) ? bb.getShort(fieldTable + slot) : 0;
    }

    public int fieldOffset(int slot) {
        return offsetOf(slot);
    }

    /** The table that the vector field at slot holds at index. */
    public MetadataTable vectorTable(int slot, int index) {
        ByteBuffer bb = (ByteBuffer) buffer;
        int vectorStart = offsetOf(slot) + position;
        // The field holds a relative offset to the vector, counted from the field's own position.
        int vector = bb.getInt(vectorStart) + vectorStart;
        // Elements are 4-byte ints after a 4-byte head, so index 2 sits at vector + 12; each
        // element holds an offset to its table relative to itself.
        int element = vector + 4 + index * 4;
        return new MetadataTable(bb, element + bb.getInt(element));
    }

    /** The int that the vector field at slot holds at index. */
    public int vectorInt(int slot, int index) {
        ByteBuffer bb = (ByteBuffer) buffer;
        int vectorStart = offsetOf(slot) + position;
        int vector = bb.getInt(vectorStart) + vectorStart;
        return bb.getInt(vector + 4 + index * 4);
    }
}
