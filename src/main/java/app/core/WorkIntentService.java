/*
 * An abstract started service holding an optional engine and a pending list. onProcessorFinished
 * stops it only when that list is empty.
 */
package app.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;

/**
 * A service that works through queued commands on a background task ({@link WorkerTask} kind 0):
 * from its engine when it has one, else from its own pending queue.
 */
public abstract class WorkIntentService extends Service {
    public WorkEngine engine;
    public final ArrayList pendingQueue = new ArrayList();

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service runs only when started.
        return null;
    }

    /** The processor ran out of commands; the service stops when none came in meanwhile. */
    public void onProcessorFinished() {
        boolean empty;
        // Reads the list under its own lock, the same lock that code adding to it must hold.
        synchronized (pendingQueue) {
            empty = pendingQueue.isEmpty();
        }
        if (empty) {
            // stopSelf without a start id ends every start of the service, not just the latest
            // one.
            stopSelf();
        }
    }
}
