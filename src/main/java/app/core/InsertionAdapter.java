/*
 * Gives Room a template_table insert string whose conflict clause depends on kind.
 */
package app.core;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * An insert statement of template_table: kind 5 replaces a row with the same id, kind 6 keeps
 * the existing row. The arguments are id (0 lets SQLite assign one), json, uuid, createdAt,
 * updatedAt and isDeleted.
 */
public final class InsertionAdapter extends SharedSQLiteStatement {
    public final int kind;

    public InsertionAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        // Only kind 5 replaces. Any other kind, not just 6, gives INSERT OR IGNORE, so a duplicate
        // id is skipped and the existing row is kept. nullif maps id 0 to NULL so that SQLite
        // assigns an id.
        return (kind == 5 ? "INSERT OR REPLACE" : "INSERT OR IGNORE")
                + " INTO `template_table` (`id`,`json`,`uuid`,`createdAt`,`updatedAt`,`isDeleted`)"
                + " VALUES (nullif(?, 0),?,?,?,?,?)";
    }
}
