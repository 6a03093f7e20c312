/*
 * Wraps a raw SQL string and its positional arguments. run opens a cursor through a factory that
 * binds the arguments when SQLite creates the cursor, and forEach drives that cursor to its end.
 */
package app.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

/**
 * One SQL query on a database with its arguments bound by position: run gives the cursor, forEach
 * hands each row to a consumer and closes the cursor.
 */
public final class Query {
    public final SQLiteDatabase db;
    public final String sql;
    /**
     * Starts empty, so run works without a call to bind.
     */
    public Object[] args = new Object[0];

    public Query(SQLiteDatabase db, String sql) {
        this.db = db;
        this.sql = sql;
    }

    public final Query bind(Object... args) {
        // Replaces the arguments with the array as given; binding happens later, at run.
        this.args = args;
        return this;
    }

    public final Cursor run() {
        // Selection args are passed as null, because the factory binds args itself.
        return this.db.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
                bindTo(query);
                return new SQLiteCursor(driver, editTable, query);
            }
        }, this.sql, null, null);
    }

    /**
     * Hands the cursor, positioned on each row in turn, to the consumer.
     */
    public final void forEach(ValueConsumer consumer) {
        Cursor cursor = run();
        try {
            while (cursor.moveToNext()) {
                // The consumer gets the same cursor moved to each row, so it must read values
                // inside accept. The finally block closes the cursor even when accept throws.
                consumer.accept(cursor);
            }
        } finally {
            cursor.close();
        }
    }

    private void bindTo(SQLiteQuery query) {
        for (int i = 0; i < this.args.length; i++) {
            Object arg = this.args[i];
            // SQLite parameters start at 1: args {"a", 5} become bindString(1, "a") and
            // bindLong(2, 5).
            int index = i + 1;
            if (arg == null) {
                query.bindNull(index);
            } else if (arg instanceof String) {
                query.bindString(index, (String) arg);
            } else if (arg instanceof Integer || arg instanceof Long) {
                query.bindLong(index, ((Number) arg).longValue());
            } else if (arg instanceof Double || arg instanceof Float) {
                query.bindDouble(index, ((Number) arg).doubleValue());
            } else if (arg instanceof byte[]) {
                query.bindBlob(index, (byte[]) arg);
            } else {
                // Types outside these, such as Short or Boolean, are refused.
                throw new IllegalArgumentException("Unknown argument " + arg + " of type " + arg.getClass());
            }
        }
    }
}
