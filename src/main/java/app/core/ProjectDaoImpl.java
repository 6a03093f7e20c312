/*
 * Reads and writes project_table with hand-bound SQLite statements. Every read goes through
 * queryRows, which takes a pooled query, binds one argument, maps each cursor row with readRow and
 * releases the query. Every write runs in a transaction that is marked successful only if the
 * statement runs without throwing. Reads and writes assert they are off the main thread, so
 * callers run them on a worker such as ProjectDao's executor; observeProjects wraps queryRows in
 * the invalidation tracker so the list is read again whenever project_table changes.
 */
package app.core;

import android.database.Cursor;

import com.brarolor.audiostatusmaker.room.ASMDatabase_Impl;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Room's implementation of the project DAO: reads and deletes rows of project_table through the
 * database's pooled queries; its adapters write rows.
 */
public final class ProjectDaoImpl extends ProjectDao {

    public final InsertAdapter insertAdapter;
    public final UpdateAdapter updateAdapter;

    public ProjectDaoImpl(ASMDatabase_Impl database) {
        super(database);
        // Both adapters are bound to the same database that super keeps for the queries below.
        insertAdapter = new InsertAdapter(database);
        updateAdapter = new UpdateAdapter(database);
    }

    /** The project with uuid id, trashed or not, or null when there is none. */
    public final ProjectEntity getByUuid(UUID id) {
        // A null id binds SQL NULL, and uuid = NULL is never true in SQL, so it yields no row and
        // the method returns null; LIMIT 1 keeps at most one row even if uuids repeat.
        List<ProjectEntity> rows = queryRows("SELECT * FROM project_table WHERE uuid = ? LIMIT 1",
                id == null ? null : id.toString());
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Same as getByUuid: the project with uuid id, or null. */
    public final ProjectEntity findByUuid(UUID id) {
        return getByUuid(id);
    }

    /** Same as getByUuid: the project with uuid id, or null. */
    public final ProjectEntity findById(UUID id) {
        return getByUuid(id);
    }

    /** Every project last updated before cutoffMs. */
    public final List<ProjectEntity> getOlderThan(long cutoffMs) {
        // The comparison is strict, so a row updated exactly at cutoffMs is left out; the cutoff
        // is boxed as a Long so queryRows binds it with bindLong.
        return queryRows("SELECT * FROM project_table WHERE updatedAt < ?", Long.valueOf(cutoffMs));
    }

    /**
     * The projects that are not in the trash and whose label holds query, in order: a flow that
     * runs the query again each time project_table changes.
     */
    public final FlowSource observeProjects(String query, SortOrder order) {
        // query is bound as a parameter between two % wildcards, so an empty query matches every
        // label; IFNULL makes a null label match like an empty one; % and _ inside query still act
        // as LIKE wildcards; order.orderBy is joined into the SQL text, not bound.
        String sql = "SELECT * FROM project_table WHERE isDeleted = 0 AND IFNULL(label, '') LIKE '%' || ? || '%'"
                + " ORDER BY " + order.orderBy;
        // The lambda runs queryRows again on each change of project_table, so each emission is a
        // freshly read list.
        TrackedQuery tracked = database.invalidationTracker.observe(new String[]{"project_table"},
                () -> queryRows(sql, query));
        return new BlockFlow(new SuspendBlock2(15, tracked, null), EmptyContext.INSTANCE, -2, OverflowPolicy.SUSPEND);
    }

    /** Removes the row of the project with that uuid. */
    public final void deleteByUuid(String uuid) {
        // Throws on the main thread before the transaction opens, so no transaction is left open.
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            androidx.sqlite.db.SupportSQLiteStatement statement =
                    database.compileStatement("DELETE FROM project_table WHERE uuid = ?");
            // A null uuid binds NULL, which matches no row, so nothing is deleted.
            if (uuid == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, uuid);
            }
            statement.executeUpdateDelete();
            // If compiling or executing throws, this line is skipped and endTransaction in finally
            // rolls the delete back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** Moves the project with that uuid to the trash (deleted true) or back out of it. */
    public final void setDeleted(String uuid, boolean deleted) {
        // The flag is stored as 1 or 0, which readRow decodes with != 0.
        update("UPDATE project_table SET isDeleted = ? WHERE uuid = ?", deleted ? 1L : 0L, uuid);
    }

    /** Gives the project with that uuid a new label. */
    public final void rename(String uuid, String label) {
        // label reaches update as its String value; update has a null branch only for uuid.
        update("UPDATE project_table SET label = ? WHERE uuid = ?", label, uuid);
    }

    /** Runs an UPDATE whose two parameters are value (a Long or a String) and uuid, in a transaction. */
    private void update(String sql, Object value, String uuid) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            androidx.sqlite.db.SupportSQLiteStatement statement = database.compileStatement(sql);
            // Parameter 1 is the value: a Long goes through bindLong and anything else is cast to
            // String, so a value of any other type throws ClassCastException.
            if (value instanceof Long) {
                statement.bindLong(1, (Long) value);
            } else {
                statement.bindString(1, (String) value);
            }
            // Parameter 2 is the uuid in the WHERE clause; null binds NULL and so updates no row.
            if (uuid == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, uuid);
            }
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Runs sql with its single parameter and returns every row, mapped by readRow; no match gives
     * an empty list, never null.
     */
    private List<ProjectEntity> queryRows(String sql, Object argument) {
        SqlQuery query = QueryFactory.acquire(1, sql);
        // The binding is picked by type: null goes to NULL, a Long to bindLong, and anything else
        // to its toString, which is how uuid strings and the search text arrive.
        if (argument == null) {
            query.bindNull(1);
        } else if (argument instanceof Long) {
            query.bindLong(1, (Long) argument);
        } else {
            query.bindString(1, argument.toString());
        }
        // Checked after binding but before the query runs, so a main-thread call throws before any
        // cursor is opened.
        database.assertNotMainThread();
        Cursor cursor = database.query(query);
        try {
            // getCount sizes the list to the row count up front.
            List<ProjectEntity> rows = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                rows.add(readRow(cursor));
            }
            return rows;
        } finally {
            // The cursor is closed and the query returned to its pool even if readRow throws.
            cursor.close();
            query.release();
        }
    }

    /**
     * Maps the cursor's current row. Each column is looked up by name, so a missing column throws
     * instead of reading the wrong index; integer flags become booleans by != 0, and text columns
     * may be null.
     */
    private static ProjectEntity readRow(Cursor cursor) {
        ProjectEntity row = new ProjectEntity();
        row.id = cursor.getLong(DbUtils.getColumnIndexOrThrow(cursor, "id"));
        row.json = text(cursor, "json");
        // The uuid and templateId text is turned back into UUIDs by UuidConverter.
        row.uuid = UuidConverter.fromString(text(cursor, "uuid"));
        row.templateId = UuidConverter.fromString(text(cursor, "templateId"));
        row.label = text(cursor, "label");
        row.description = text(cursor, "description");
        row.createdAt = cursor.getLong(DbUtils.getColumnIndexOrThrow(cursor, "createdAt"));
        row.updatedAt = cursor.getLong(DbUtils.getColumnIndexOrThrow(cursor, "updatedAt"));
        row.isDeleted = cursor.getInt(DbUtils.getColumnIndexOrThrow(cursor, "isDeleted")) != 0;
        row.tags = text(cursor, "tags");
        row.version = cursor.getInt(DbUtils.getColumnIndexOrThrow(cursor, "version"));
        row.isSynced = cursor.getInt(DbUtils.getColumnIndexOrThrow(cursor, "isSynced")) != 0;
        row.ownerId = text(cursor, "ownerId");
        row.isFavorite = cursor.getInt(DbUtils.getColumnIndexOrThrow(cursor, "isFavorite")) != 0;
        return row;
    }

    /**
     * Reads a text column, giving null for SQL NULL instead of calling getString on it.
     */
    private static String text(Cursor cursor, String column) {
        int index = DbUtils.getColumnIndexOrThrow(cursor, column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }
}
