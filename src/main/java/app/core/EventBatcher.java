/*
 * Gathers items into a pending list under a lock, and keeps a second list for the batch being
 * processed.
 */
package app.core;

import java.util.ArrayList;

/** Collects items and dispatches them in batches, swapping the pending and processing lists. */
public class EventBatcher {
    public final Object lock = new Object();
    /**
     * add casts this to ArrayList, so anything assigned must be one, and a swap with processing
     * must hold lock.
     */
    public Object pending = new ArrayList();
    public Object processing = new ArrayList();

    public void add(BatchItem item) {
        synchronized (lock) {
            ((ArrayList) pending).add(item);
        }
    }
}
