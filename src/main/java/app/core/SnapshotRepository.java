/*
 * Gathers the seven dependencies that snapshot reads need: four stores, a main scheduler, an IO
 * scheduler and the account. All of them are final public fields set once in the constructor. The
 * class holds no read logic of its own, so callers use these references directly.
 */
package app.core;

/** Reads snapshots from the local, remote, cache and backup stores on the given schedulers. */
public class SnapshotRepository {
    public final StoreProvider localStore;
    public final StoreProvider remoteStore;
    public final StoreProvider cacheStore;
    public final StoreProvider backupStore;
    public final SchedulerProvider mainScheduler;
    public final SchedulerProvider ioScheduler;
    public final AccountInfo account;

    public SnapshotRepository(StoreProvider localStore, StoreProvider remoteStore, StoreProvider cacheStore, StoreProvider backupStore, SchedulerProvider mainScheduler, SchedulerProvider ioScheduler, AccountInfo account) {
        this.localStore = localStore;
        this.remoteStore = remoteStore;
        this.cacheStore = cacheStore;
        this.backupStore = backupStore;
        this.mainScheduler = mainScheduler;
        this.ioScheduler = ioScheduler;
        this.account = account;
    }
}
