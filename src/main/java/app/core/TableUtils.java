/*
 * Static helpers that cannot be instantiated; sanitize copies a change table while leaving out
 * negative ids.
 */
package app.core;

/**
 * Helpers for the table-change bookkeeping of the database.
 */
public final class TableUtils {
    private TableUtils() {
    }

    /** The changed table ids without the negative ones, which name no table. */
    public static ChangeTable sanitize(ChangeTable tables) {
        // Builds a new table and leaves the input untouched; kept ids stay in their input order,
        // so [3, -1, 0] gives [3, 0].
        ChangeTable result = new ChangeTable();
        for (Integer id : tables.entries) {
            // Unboxing means a null entry throws NullPointerException.
            if (id >= 0) {
                result.add(id);
            }
        }
        return result;
    }
}
