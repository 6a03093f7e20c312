/*
 * Callable that runs query on the DAO's database and reads one integer from the result; the cursor
 * is closed on every path.
 */
package app.core;

import android.database.Cursor;

import java.util.concurrent.Callable;

/**
 * Runs a count query of the projects DAO's database (variant 0) and gives the first column of the
 * first row, 0 for an empty result. It is run again each time the observed tables change.
 */
public final class CountQueryCallable implements Callable<Integer> {
    public final ProjectDao dao;
    public final SqlQuery query;
    public final int variant;

    public CountQueryCallable(ProjectDao dao, SqlQuery query, int variant) {
        this.dao = dao;
        this.query = query;
        this.variant = variant;
    }

    @Override
    public Integer call() {
        Cursor cursor = dao.database.query(query);
        try {
            // Only column 0 of the first row is read, and an empty result gives 0, so no rows and
            // a count of zero look the same.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            // Closing in finally releases the cursor even when reading the int throws.
            cursor.close();
        }
    }
}
