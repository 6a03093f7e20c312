/*
 * Holds the local store, the remote connection, the current user and a map for pending-write
 * callbacks, and records every document set handed to the views in call order.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the local views in step with the local store and the remote connection, for the current
 * user; it holds the callbacks waiting for pending writes.
 */
public final class SyncCoordinator {
    public Object currentUser;
    /**
     * Created as a raw HashMap but typed Object, so callers must cast it to use it as a map.
     */
    public final Object pendingWriteCallbacks = new HashMap();
    public final Object localStore;
    public final Object remoteConnection;
    /** The document sets handed to the views, oldest first. */
    public final List<Map> snapshots = new ArrayList<>();

    public SyncCoordinator(LocalDataStore localStore, RemoteConnection remoteConnection, UserIdentity currentUser) {
        this.localStore = localStore;
        this.remoteConnection = remoteConnection;
        // currentUser is not final and can be swapped later.
        this.currentUser = currentUser;
    }

    /** Hands the changed documents to the views; remoteEvent is the remote change, or null. */
    public void emitNewSnapshots(Map documents, Object remoteEvent) {
        // Only the documents are recorded; the same map added twice appears twice, and the list is
        // never trimmed here.
        snapshots.add(documents);
    }
}
