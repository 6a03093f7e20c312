/*
 * Opens the preferences lazily, so SharedPreferences are read only when prefs is first used. The
 * file name joins a fixed prefix with persistenceKey, so each key gets its own store.
 */
package app.core;

import android.content.Context;

/**
 * Where the App Check token of one app instance is kept: its own preferences, opened on first
 * use ({@link DispatchTask3} kinds 0 and 1 read and write the token there).
 */
public final class TokenStorage {
    public static final PlayLogger LOGGER = new PlayLogger("StorageHelper");

    public final LazyValue prefs;

    public TokenStorage(final Context context, final String persistenceKey) {
        this.prefs = new LazyValue(new Supplier2() {
            @Override
            public Object get() {
                // Mode 0 is Context.MODE_PRIVATE.
                return context.getSharedPreferences("com.google.firebase.appcheck.store." + persistenceKey, 0);
            }
        });
    }
}
