/*
 * Wraps an Android SQLiteDatabase and gives the table-change tracker raw queries and the begin,
 * mark-successful and end steps of a transaction.
 */
package app.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * An open SQLite database as the table-change tracker uses it: queries and transactions.
 */
public final class SupportDb {
    public final SQLiteDatabase database;

    public SupportDb(SQLiteDatabase database) {
        this.database = database;
    }

    public Cursor query(SimpleQuery query) {
        // No bind arguments are passed, so the SQL text must be complete; the caller closes the
        // returned cursor.
        return database.rawQuery(query.sql, null);
    }

    public boolean inTransaction() {
        return database.inTransaction();
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        // Commits only if setTransactionSuccessful ran since the matching begin; otherwise the
        // transaction is rolled back.
        database.endTransaction();
    }
}
