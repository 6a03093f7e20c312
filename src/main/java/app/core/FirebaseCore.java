/*
 * Keeps one process-wide default instance in a volatile static field, set once by initialize and
 * read by getDefault. Components are cached in a map guarded by the instance lock, so each class
 * gets at most one component per core.
 */
package app.core;

import android.content.Context;

import java.util.HashMap;

/**
 * The app's Firebase core: one default instance, created by initialize, that hands out its
 * components by class, creating each on first request.
 */
public final class FirebaseCore {
    public static volatile FirebaseCore defaultInstance;

    public final Context context;
    public final HashMap<Class, Object> components = new HashMap<>();

    public FirebaseCore(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; later calls return the
     * first instance whatever context they pass.
     */
    public static synchronized FirebaseCore initialize(Context context) {
        if (defaultInstance == null) {
            // Stores the application context, so the core does not keep the caller's activity or
            // service alive.
            defaultInstance = new FirebaseCore(context.getApplicationContext());
        }
        return defaultInstance;
    }

    /** The default instance; initialize must have run. */
    public static FirebaseCore getDefault() {
        FirebaseCore core = defaultInstance;
        if (core == null) {
            throw new IllegalStateException("Default FirebaseCore is not initialized in this process.");
        }
        return core;
    }

    public final boolean isInitialized() {
        // Only the instance that initialize created answers true; a core built directly with the
        // constructor answers false.
        return defaultInstance == this;
    }

    /** The component of that class, or null for a class that this core cannot make. */
    public final synchronized Object getComponent(Class type) {
        Object component = components.get(type);
        if (component == null && type == FirebaseComponent.class) {
            component = new FirebaseComponent(this);
            components.put(type, component);
        }
        return component;
    }
}
