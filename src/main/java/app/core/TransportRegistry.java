/*
 * Lazy application-wide singleton that builds its WorkScheduler from the running application on
 * the first getInstance call. The method is synchronized, so concurrent first calls still create
 * one registry. The application instance must already exist by the time of that first call.
 */
package app.core;

import com.brarolor.audiostatusmaker.MyApplication;

/**
 * The app-wide registry of event transports; its {@link #scheduler} plans the uploads of their
 * events.
 */
public final class TransportRegistry {
    private static TransportRegistry instance;

    public final WorkScheduler scheduler;

    private TransportRegistry(WorkScheduler scheduler) {
        this.scheduler = scheduler;
    }

    /** The registry of the running application. */
    public static synchronized TransportRegistry getInstance() {
        if (instance == null) {
            // Built once; later calls return this same registry with the same scheduler.
            instance = new TransportRegistry(WorkScheduler.getInstance(MyApplication.getInstance()));
        }
        return instance;
    }
}
