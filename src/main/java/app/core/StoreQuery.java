/*
 * Reads every distinct transport context row from the event store and turns each row into an
 * EventContext.
 */
package app.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * A read run inside the event store's transaction. Kind 10: every transport that has stored
 * events, as {@link EventContext}s.
 */
public final class StoreQuery {
    public final int kind;

    public StoreQuery(int kind) {
        this.kind = kind;
    }

    /**
     * The kind field is not read here, so every call runs the same query; an empty table gives an
     * empty list.
     */
    public Object apply(SQLiteDatabase database) {
        List<EventContext> contexts = new ArrayList<>();
        Cursor cursor = database.rawQuery("SELECT distinct backend_name, priority, extras FROM transport_contexts", new String[0]);
        try {
            while (cursor.moveToNext()) {
                // Column 2 is checked for NULL first, so a missing extras value stays null instead
                // of being read as a blob.
                contexts.add(new EventContext(cursor.getString(0), cursor.getInt(1), cursor.isNull(2) ? null : cursor.getBlob(2)));
            }
        } finally {
            // Closing in finally releases the cursor even when reading a row throws.
            cursor.close();
        }
        return contexts;
    }
}
