/*
 * Wraps another SQLite open helper and forwards each call to it unchanged, adding no behaviour of
 * its own. Name, write-ahead logging, the database handles and close all go to the wrapped helper.
 */
package app.core;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * The SQLite open helper of a Room database: a thin wrapper of the one that the configured
 * factory made.
 */
public final class OpenHelper implements SupportSQLiteOpenHelper {
    /**
     * The helper that does all the work. Closing this wrapper closes it too.
     */
    public final SupportSQLiteOpenHelper real;

    public OpenHelper(SupportSQLiteOpenHelper real) {
        this.real = real;
    }

    @Override
    public String getDatabaseName() {
        return real.getDatabaseName();
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        real.setWriteAheadLoggingEnabled(enabled);
    }

    @Override
    public SupportSQLiteDatabase getWritableDatabase() {
        return real.getWritableDatabase();
    }

    @Override
    public SupportSQLiteDatabase getReadableDatabase() {
        return real.getReadableDatabase();
    }

    @Override
    public void close() {
        real.close();
    }
}
