/*
 * Room shared statement over template_table whose SQL is picked by kind. Callers bind the
 * placeholders in the order the query lists them.
 */
package app.core;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * An update statement of template_table: kind 4 rewrites the row with the given id (json, uuid,
 * createdAt, updatedAt, isDeleted, then id); kind 5 marks the row with the given uuid deleted
 * (updatedAt, then uuid).
 */
public final class UpdateStatement extends SharedSQLiteStatement {
    public final int kind;

    public UpdateStatement(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        if (kind == 4) {
            return "UPDATE `template_table` SET `json` = ?, `uuid` = ?, `createdAt` = ?, `updatedAt` = ?,"
                    + " `isDeleted` = ? WHERE `id` = ?";
        }
        // Every kind but 4 gets this soft delete. isDeleted is set to 1 in the SQL itself, so only
        // updatedAt and uuid are bound.
        return "UPDATE `template_table` SET `isDeleted` = 1, `updatedAt` = ? WHERE `uuid` = ?";
    }
}
