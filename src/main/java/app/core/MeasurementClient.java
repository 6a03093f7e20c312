/*
 * Holds the registered listeners, a log tag and the service reference. dispatch runs a task at
 * once on the calling thread instead of queuing it.
 */
package app.core;

import java.util.ArrayList;

/**
 * The client of the measurement service: the event listeners registered with it (each paired
 * with its binder), its log tag and the bound service, null while unbound.
 */
public class MeasurementClient {
    public final ArrayList listeners = new ArrayList();
    public String tag = "FA";
    public RemoteService service;

    /** Runs the task; the client has no thread of its own. */
    public void dispatch(Runnable task) {
        // Runs synchronously, so the task has finished before dispatch returns, and any exception
        // reaches the caller.
        task.run();
    }

    /** The bound measurement service. */
    public interface RemoteService {
        void registerOnMeasurementEventListener(ListenerBinder binder) throws android.os.RemoteException;
    }
}
