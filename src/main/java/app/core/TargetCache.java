/*
 * Reads and deletes stored targets in SQLite. It keeps the target count in memory, seeded once
 * from the targets table, lowered by removals and written back by saveMetadata.
 */
package app.core;

import android.database.Cursor;

import java.nio.ByteBuffer;

/**
 * The targets (listened queries) of the local cache in the "targets" table: each stored with its
 * id and the sequence number of its last listen, and the count of targets.
 */
public final class TargetCache {
    public final Object db;
    public long targetCount;

    public TargetCache(SqlitePersistence db) {
        this.db = db;
        // The count is read only here; afterwards the field is the running count.
        Cursor cursor = db.query("SELECT COUNT(*) FROM targets").openCursor();
        try {
            // An empty result gives 0.
            targetCount = cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } finally {
            // The cursor is closed even if reading it throws.
            cursor.close();
        }
    }

    /** A stored target: its id (4 bytes) then the sequence number of its last listen (8 bytes). */
    public Target decodeTarget(byte[] proto) {
        ByteBuffer buffer = ByteBuffer.wrap(proto);
        // ByteBuffer reads big-endian; fewer than 12 bytes throws BufferUnderflowException.
        return new Target(buffer.getInt(), buffer.getLong());
    }

    /** Deletes a target and its document links. */
    public void removeTarget(int targetId) {
        SqlitePersistence persistence = (SqlitePersistence) db;
        // The document links go first, then the target row.
        persistence.execute("DELETE FROM target_documents WHERE target_id = ?", targetId);
        persistence.execute("DELETE FROM targets WHERE target_id = ?", targetId);
        targetCount--;
    }

    /** Stores the count of targets. */
    public void saveMetadata() {
        ((SqlitePersistence) db).execute("UPDATE target_globals SET target_count = ?", targetCount);
    }

    /** A target as stored. */
    public static final class Target {
        public final int targetId;
        public final long sequenceNumber;

        public Target(int targetId, long sequenceNumber) {
            this.targetId = targetId;
            this.sequenceNumber = sequenceNumber;
        }
    }
}
