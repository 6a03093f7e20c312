/*
 * Defines the two-table schema that Room builds through createAllTables and removes through
 * dropAllTables. It accepts an opened database only after onValidateSchema finds both tables, and
 * hands it to the owning database in onOpen. The version passed to the superclass ties this schema
 * to schema version 1.
 */
package app.core;

import android.database.Cursor;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Room's open delegate of the app database: creates and drops the project and template tables
 * and starts change tracking once the database is open.
 */
public final class OpenCallback extends RoomOpenHelper.Delegate {
    /** The schema version of project_table and template_table. */
    public static final int VERSION = 1;

    /**
     * The database that onOpen reports the opened connection to.
     */
    public final RoomDatabase database;

    public OpenCallback(RoomDatabase database) {
        // Hands the schema version to Room's delegate.
        super(VERSION);
        this.database = database;
    }

    @Override
    protected void createAllTables(SupportSQLiteDatabase db) {
        // IF NOT EXISTS makes a repeated create leave existing tables and data untouched. Columns
        // declared NOT NULL must be given a value on every insert.
        db.execSQL("CREATE TABLE IF NOT EXISTS `project_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + " `json` TEXT, `uuid` TEXT, `templateId` TEXT, `label` TEXT, `description` TEXT,"
                + " `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL,"
                + " `tags` TEXT, `version` INTEGER NOT NULL, `isSynced` INTEGER NOT NULL, `ownerId` TEXT,"
                + " `isFavorite` INTEGER NOT NULL)");
        // The unique index rejects a second project with the same non-null uuid; SQLite's unique
        // indexes still allow several rows whose uuid is NULL.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_project_table_uuid` ON `project_table` (`uuid`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `template_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + " `json` TEXT, `uuid` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL,"
                + " `isDeleted` INTEGER NOT NULL)");
    }

    @Override
    protected void dropAllTables(SupportSQLiteDatabase db) {
        // IF EXISTS keeps the drop from failing when a table was never created.
        db.execSQL("DROP TABLE IF EXISTS `project_table`");
        db.execSQL("DROP TABLE IF EXISTS `template_table`");
    }

    @Override
    protected void onCreate(SupportSQLiteDatabase db) {
    }

    /** The schema is valid when both tables exist. */
    @Override
    protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Checks the tables in this order and returns at the first one that is missing, so the
        // message names only that table.
        for (String table : new String[]{"project_table", "template_table"}) {
            // A row in sqlite_master with type 'table' and this name means the table exists.
            // Columns are not compared.
            Cursor cursor = db.query("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?", new Object[]{table});
            try {
                if (!cursor.moveToFirst()) {
                    return new RoomOpenHelper.ValidationResult(false, table + " is missing");
                }
            } finally {
                // Runs on both the early return and the normal path, so no cursor stays open.
                cursor.close();
            }
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    @Override
    protected void onOpen(SupportSQLiteDatabase db) {
        // Lets the owning database act on the connection once Room has opened it.
        database.onDatabaseOpened(db);
    }
}
