/*
 * Owns one SQLite database and builds the target and remote-document caches around it, each given
 * this persistence object; query and execute pass SQL straight to the database.
 */
package app.core;

import android.database.sqlite.SQLiteDatabase;

/**
 * The SQLite database of the local document cache, with the caches kept in it: the targets and
 * the remote documents.
 */
public final class SqlitePersistence {
    public final SQLiteDatabase db;
    public final TargetCache targetCache;
    public final DocumentCache documentCache;

    public SqlitePersistence(SQLiteDatabase db) {
        // db is set before the caches are built, so a cache constructor that reads it through this
        // object finds it set.
        this.db = db;
        this.targetCache = new TargetCache(this);
        this.documentCache = new DocumentCache(this);
    }

    /** A query of this database; bind its arguments, then read it. */
    public SqlQuery query(String sql) {
        return new SqlQuery(db, sql);
    }

    /** Runs one statement with its arguments. */
    public void execute(String sql, Object... args) {
        db.execSQL(sql, args);
    }
}
