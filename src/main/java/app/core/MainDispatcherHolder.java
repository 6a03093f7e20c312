/*
 * Chooses the main dispatcher once, during class initialization. The default dispatcher is used
 * unless the kotlinx.coroutines.main.delay system property reads as true. In that case the
 * dispatcher from DispatchersHolder is taken, with a fall back to the default when it is null.
 */
package app.core;

public abstract class MainDispatcherHolder {
    public static final MainDispatcher mainDispatcher;

    static {
        MainDispatcher dispatcher;
        int version = SystemProps.VERSION;
        boolean present = false;
        String property = null;
        try {
            // A SecurityException leaves the property null, which counts as false.
            property = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException unused) {
        }
        boolean parseBoolean = property != null ? Boolean.parseBoolean(property) : false;
        if (!parseBoolean) {
            dispatcher = DefaultDispatchers.DEFAULT;
        } else {
            // Reading these fields initializes the dispatcher holders.
            Bootstrap bootstrap = BootstrapHolder.value;
            DispatcherBase loaded = DispatchersHolder.value;
            dispatcher = loaded;
            DispatcherBase linkedDispatcher = loaded != null ? loaded.linked : null;
            if (dispatcher != null) {
                present = true;
            }
            if (!present) {
                dispatcher = DefaultDispatchers.DEFAULT;
            }
        }
        mainDispatcher = dispatcher;
    }
}
