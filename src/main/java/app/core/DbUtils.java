/*
 * A static holder of one Room database instance, built lazily with double-checked locking, plus a
 * passthrough to Room's column lookup.
 */
package app.core;

import android.content.Context;
import android.database.Cursor;

import androidx.room.Room;
import androidx.room.util.CursorUtil;

import com.brarolor.audiostatusmaker.room.ASMDatabase;

/**
 * The app database, opened once per process, and cursor helpers of its DAOs.
 */
public final class DbUtils {

    /** The file name of the app database. */
    public static final String DATABASE_NAME = "asm_database";

    /**
     * volatile, so a thread that sees a non-null value also sees the fully built database.
     */
    private static volatile ASMDatabase database;

    private DbUtils() {
    }

    /** The app database, built by Room on first use. */
    public static ASMDatabase getDatabase(Context context) {
        ASMDatabase db = database;
        // The first check skips the lock once the database exists. The second check, inside the
        // lock, stops two racing threads from each building one.
        if (db == null) {
            synchronized (DbUtils.class) {
                db = database;
                if (db == null) {
                    // Uses the application context, so the cached database does not keep an
                    // activity alive.
                    db = Room.databaseBuilder(context.getApplicationContext(), ASMDatabase.class, DATABASE_NAME).build();
                    database = db;
                }
            }
        }
        return db;
    }

    /** The index of column name in cursor; throws when the cursor has no such column. */
    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
