/*
 * Supplies Room's insertion adapter with a fixed INSERT OR REPLACE statement and fills its
 * fourteen arguments from a ProjectEntity. bind delegates to the static bindRow, so the same
 * binding works for any statement built from INSERT_OR_REPLACE.
 */
package app.core;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room's insertion adapter of project_table: writes every column of a project, replacing the row
 * that has the same id or uuid. An id of 0 lets SQLite assign the next id.
 */
public final class InsertAdapter extends EntityInsertionAdapter<ProjectEntity> {

    /** The insert statement of a project row; its arguments follow the column order of bindRow. */
    static final String INSERT_OR_REPLACE = "INSERT OR REPLACE INTO `project_table` (`id`,`json`,`uuid`,"
            + "`templateId`,`label`,`description`,`createdAt`,`updatedAt`,`isDeleted`,`tags`,`version`,"
            + "`isSynced`,`ownerId`,`isFavorite`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";

    public InsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    protected String createQuery() {
        return INSERT_OR_REPLACE;
    }

    @Override
    public void bind(SupportSQLiteStatement statement, ProjectEntity project) {
        bindRow(statement, project);
    }

    /** Binds the columns of project to the arguments of INSERT_OR_REPLACE. */
    static void bindRow(SupportSQLiteStatement statement, ProjectEntity project) {
        // The id is bound as it is, and nullif turns 0 into NULL: a new project with id 0 gets a
        // fresh rowid, while a known id replaces its row.
        statement.bindLong(1, project.id);
        bindText(statement, 2, project.json);
        // UUIDs are stored in their string form; a null uuid or templateId becomes SQL NULL.
        bindText(statement, 3, project.uuid == null ? null : project.uuid.toString());
        bindText(statement, 4, project.templateId == null ? null : project.templateId.toString());
        bindText(statement, 5, project.label);
        bindText(statement, 6, project.description);
        statement.bindLong(7, project.createdAt);
        statement.bindLong(8, project.updatedAt);
        // Booleans are stored as 1 or 0, since SQLite has no boolean column type.
        statement.bindLong(9, project.isDeleted ? 1 : 0);
        bindText(statement, 10, project.tags);
        statement.bindLong(11, project.version);
        statement.bindLong(12, project.isSynced ? 1 : 0);
        bindText(statement, 13, project.ownerId);
        statement.bindLong(14, project.isFavorite ? 1 : 0);
    }

    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        // Null text goes through bindNull, which keeps every optional text column nullable.
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
