/*
 * A thin holder for the persistence that collection transactions run in; it does no work of its
 * own.
 */
package app.core;

/**
 * The local store that garbage collection runs against, through its persistence.
 */
public final class GcStore {
    public final DocumentIndexer.Persistence persistence;

    public GcStore(DocumentIndexer.Persistence persistence) {
        this.persistence = persistence;
    }
}
