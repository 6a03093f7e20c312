/*
 * Opens or creates asm_helper.db at the version the caller passes. The creation and upgrade
 * callbacks are empty, so a new file or a higher version leaves the schema as it is. A lower
 * version than the file's hits SQLiteOpenHelper's default onDowngrade, which throws.
 */
package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's plain SQLite helper ("asm_helper.db") at the given schema version. It keeps no tables of
 * its own: the projects and templates live in the Room database.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context, int version) {
        super(context, "asm_helper.db", null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
