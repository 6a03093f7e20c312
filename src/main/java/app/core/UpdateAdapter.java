/*
 * Room update adapter whose query and binding both come from InsertAdapter, so the placeholders
 * and the bound values always follow one column order.
 */
package app.core;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room's update adapter of project_table, keyed by the project's uuid. A saved project arrives as
 * a fresh record (id 0), so the row is written whole: it replaces the row of the same uuid, or is
 * added when the project is new.
 */
public final class UpdateAdapter extends EntityDeletionOrUpdateAdapter<ProjectEntity> {

    public UpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    protected String createQuery() {
        // The statement used here is the insert-or-replace query, not an UPDATE.
        return InsertAdapter.INSERT_OR_REPLACE;
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, ProjectEntity project) {
        InsertAdapter.bindRow(statement, project);
    }
}
