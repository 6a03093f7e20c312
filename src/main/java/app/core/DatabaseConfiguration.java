/*
 * Copies the context and name out of a Room configuration at construction and pairs them with a
 * separate open-helper factory. The factory's create takes a BillingFlowParams as declared.
 */
package app.core;

import android.content.Context;

/**
 * The configuration that Room hands a database when it opens it: the context, the file name and
 * the factory of the SQLite open helper; real is the Room configuration it was made from.
 */
public final class DatabaseConfiguration {
    public final androidx.room.DatabaseConfiguration real;
    public final Context context;
    public final String name;
    public final Factory sqliteOpenHelperFactory;

    public DatabaseConfiguration(androidx.room.DatabaseConfiguration real, Factory sqliteOpenHelperFactory) {
        this.real = real;
        // The copied fields, like real itself, are final, so all four values are fixed after
        // construction.
        this.context = real.context;
        this.name = real.name;
        this.sqliteOpenHelperFactory = sqliteOpenHelperFactory;
    }

    /** Makes the open helper for a database configuration. */
    public interface Factory {
        OpenHelper create(BillingFlowParams configuration);
    }
}
