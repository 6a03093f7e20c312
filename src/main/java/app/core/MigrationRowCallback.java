/*
 * Checks each cursor row of a migration query and records in the caller's shared array whether a
 * marker row appeared.
 */
package app.core;

import android.database.Cursor;

import java.util.function.Consumer;

/**
 * Reads the rows of a migration query; kind 1 marks found[0] once a row names the overlay
 * migration ("BUILD_OVERLAYS").
 */
public final class MigrationRowCallback implements Consumer<Cursor> {
    public final int kind;
    public final Boolean[] found;

    public MigrationRowCallback(int kind, Boolean[] found) {
        this.kind = kind;
        this.found = found;
    }

    @Override
    public void accept(Cursor row) {
        // Reads only column 0, and found[0] is never set back to false, so a single match anywhere
        // sticks.
        if (kind == 1 && "BUILD_OVERLAYS".equals(row.getString(0))) {
            found[0] = Boolean.TRUE;
        }
    }
}
