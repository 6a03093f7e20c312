/*
 * Pairs a context with the key and properties that the session id store uses. A shared delegate
 * hands out one settings store per application context. Because the delegate keys its stores
 * weakly, a store can be dropped once its context is no longer referenced elsewhere.
 */
package app.core;

import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The store of the current session id: the context it was made with, and the preferences store
 * that keeps the id under {@link #SESSION_ID}. Each application context has one such store,
 * which {@link #storeDelegate} makes on first use.
 */
public final class SessionStore {
    /** The key the session id is kept under. */
    public static final StringKey SESSION_ID = new StringKey("session_id");
    /** The properties the stores are read through; entry 0 is the session data store. */
    public static final Object[] PROPERTIES = {"firebaseSessionsDataStore"};
    public static final StoreDelegate storeDelegate = new StoreDelegate();

    public final Context context;

    public SessionStore(Context context) {
        this.context = context;
    }

    /** Gives each application context its own preferences store, made on first use. */
    public static final class StoreDelegate {
        /**
         * Weak keys let a store go away together with its context.
         */
        private final Map<Context, SettingsCache.Store> stores = new WeakHashMap<>();

        /**
         * Synchronized so that concurrent first calls for one context create only one store.
         */
        public synchronized SettingsCache.Store getValue(Context context, Object property) {
            // Falls back to the given context when it has no application context. Otherwise an
            // activity and a service of one app map to the same store.
            Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            SettingsCache.Store store = stores.get(application);
            if (store == null) {
                store = new SettingsCache.Store();
                stores.put(application, store);
            }
            return store;
        }
    }
}
