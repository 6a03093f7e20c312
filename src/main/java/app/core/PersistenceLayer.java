/*
 * Runs named startup steps in place, logging each one before it starts. It also collects, on one
 * shared reference delegate, the document keys whose last reference was removed.
 */
package app.core;

import java.util.HashSet;
import java.util.Set;

/**
 * The local store's persistence: runs its named startup steps and keeps, through its reference
 * delegate, the documents that are no longer referenced.
 */
public final class PersistenceLayer {
    public final ReferenceDelegate referenceDelegate = new ReferenceDelegate();

    /** Runs the step; the name says what it is, for the log. */
    public void runTask(String name, Runnable task) {
        // Logged before running, so a step that throws still has its start in the log; the
        // exception reaches the caller.
        UriCopier.log(1, "Persistence", "Starting transaction: %s", name);
        task.run();
    }

    public ReferenceDelegate getReferenceDelegate() {
        return referenceDelegate;
    }

    /** Keeps the keys of the documents whose last reference went, for garbage collection. */
    public static final class ReferenceDelegate {
        /**
         * A set, so a key removed twice is kept once.
         */
        public final Set<Key> orphaned = new HashSet<>();

        public void removeReference(Key key) {
            orphaned.add(key);
        }
    }
}
