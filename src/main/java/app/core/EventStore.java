/*
 * Queries the events table joined with transport_contexts, filtered by the context's backend name
 * and priority. Each row is wrapped as a StoredEvent whose record has an empty metadata map.
 */
package app.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads the analytics events waiting to be sent from the "events" table, by the backend and
 * priority of their context.
 */
public final class EventStore {
    public final StoreConfig config;

    public EventStore(StoreConfig config) {
        this.config = config;
    }

    /** At most limit events of the context, oldest first, without their metadata. */
    public ArrayList loadEvents(SQLiteDatabase db, EventContext context, int limit) {
        ArrayList<StoredEvent> events = new ArrayList<>();
        // All three parameters are bound as strings, so the priority and the limit are passed
        // through String.valueOf; for example, a limit of 50 returns at most 50 rows.
        Cursor cursor = db.rawQuery("SELECT e._id, e.transport_name, e.payload FROM events e JOIN transport_contexts c ON e.context_id = c._id"
                + " WHERE c.backend_name = ? AND c.priority = ? ORDER BY e._id LIMIT ?",
                new String[]{context.backendName, String.valueOf(context.priority), String.valueOf(limit)});
        try {
            while (cursor.moveToNext()) {
                // Columns are read by position (0 the id, 1 the transport name, 2 the payload
                // blob), so changing the SELECT list means changing these getters too.
                StoredEvent.EventRecord record = new StoredEvent.EventRecord(cursor.getString(1), cursor.getBlob(2), new HashMap<>());
                events.add(new StoredEvent(cursor.getLong(0), context, record));
            }
        } finally {
            // In finally, the cursor is closed even when building a record throws.
            cursor.close();
        }
        return events;
    }
}
