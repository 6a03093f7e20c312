/*
 * A thin wrapper over SQLiteDatabase: query only builds a Query for later binding, while execute
 * runs its statement at once.
 */
package app.core;

import android.database.sqlite.SQLiteDatabase;

/**
 * The SQLite database of the local document cache: query prepares a statement whose arguments are
 * bound later, execute runs a statement with its arguments bound as parameters.
 */
public final class Database {
    public final SQLiteDatabase db;

    public Database(SQLiteDatabase db) {
        this.db = db;
    }

    public Query query(String sql) {
        return new Query(db, sql);
    }

    public void execute(String sql, Object... args) {
        // execSQL returns no rows and throws SQLException on bad SQL.
        db.execSQL(sql, args);
    }
}
