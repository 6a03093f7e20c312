/*
 * A Room shared statement; the ? placeholder takes the id, which is bound before each execution.
 */
package app.core;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * The delete statement of template_table: removes the row with the given id.
 */
public final class DeletionAdapter extends SharedSQLiteStatement {
    public final int kind;

    public DeletionAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        // Backticks quote the table and column names in SQL.
        return "DELETE FROM `template_table` WHERE `id` = ?";
    }
}
