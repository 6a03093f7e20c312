/*
 * Connects Room's creation of the SupportSQLiteOpenHelper to the app's own DatabaseConfiguration
 * and OpenHelper types, so a generated subclass implements only the app-typed createOpenHelper.
 * Room calls the final overload while it builds the database. It wraps Room's configuration, and
 * the app-side configuration later asks the captured factory for the real helper. The class also
 * keeps the app-typed invalidation tracker and lets the open callback record the database and
 * start tracking. It can clear every user table in one transaction.
 */
package app.core;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Base of the app's generated Room databases. The generated subclass builds its open helper from
 * the app's DatabaseConfiguration; this class hands Room's own configuration over to it, so that
 * Room opens, creates and migrates the database as usual.
 */
public abstract class RoomDatabase extends RoomDatabaseBase {

    /** The tracker that createInvalidationTracker made for this database. */
    public final InvalidationTracker invalidationTracker;

    public RoomDatabase() {
        super();
        // The cast requires createInvalidationTracker to return the app's InvalidationTracker
        // type; any other type throws ClassCastException while the database is being constructed.
        invalidationTracker = (InvalidationTracker) getInvalidationTracker();
    }

    /** Makes the SQLite open helper of the generated database. */
    public abstract OpenHelper createOpenHelper(DatabaseConfiguration config);

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration config) {
        // The factory is read here and captured by the lambda, which runs later when the generated
        // code asks its configuration for a helper. That helper gets the same context, name and
        // Room callback that Room would have used.
        final SupportSQLiteOpenHelper.Factory factory = config.sqliteOpenHelperFactory;
        // The generated code describes the helper with its own configuration; the real factory
        // gets the same context, name and Room callback.
        return createOpenHelper(new DatabaseConfiguration(config, params -> new OpenHelper(factory.create(
                SupportSQLiteOpenHelper.Configuration.builder(params.context)
                        .name(params.name)
                        .callback(params.callback.roomCallback())
                        .build()))));
    }

    /** Throws when called inside a suspending transaction. */
    public final void assertNotSuspended() {
        assertNotSuspendingTransaction();
    }

    /** Called by the open callback once the database file is open. */
    public final void onDatabaseOpened(SupportSQLiteDatabase db) {
        // mDatabase is Room's own field for the open database. It is set first so that Room's
        // accessors already return this database when tracking starts.
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }

    /** Deletes every row of every table of the app, in one transaction. */
    @Override
    public void clearAllTables() {
        // Room throws here on the main thread unless main-thread queries were allowed, because
        // clearing every table can take long.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        List<String> tables = new ArrayList<>();
        // Lists only user tables. SQLite's internal sqlite_ tables, android_metadata and Room's
        // room_master_table are kept, so the stored schema record survives the clear.
        Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%'"
                + " AND name NOT IN ('android_metadata', 'room_master_table')");
        // The cursor closes even if reading a row throws, and it closes before any write begins.
        try {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        // All deletes share one transaction. If any DELETE throws, setTransactionSuccessful is
        // skipped and endTransaction rolls every table back. When there are no user tables, the
        // transaction commits with nothing changed.
        beginTransaction();
        try {
            for (String table : tables) {
                // Backticks quote the table name, so names that are SQL keywords still work.
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    /** The type converters each DAO needs; none by default. */
    public Map getRequiredTypeConverters() {
        // A new empty map is returned on each call, so a caller can fill it without affecting
        // later calls. Subclasses override this to declare their converters.
        return new HashMap();
    }

    /** The auto-migration specs the database needs; none by default. */
    public Set getRequiredAutoMigrationSpecs() {
        // Also a fresh empty set each call; subclasses that use auto-migrations override it.
        return new HashSet();
    }

    /** The auto-migrations of the database; none by default. */
    public List getAutoMigrations(Map autoMigrationSpecs) {
        return new ArrayList();
    }
}
