package app.core;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

/**
 * The local store of the database client: its persistence, the queue of pending writes, the
 * references between targets and documents, and what it knows of each target.
 */
public final class LocalDataStore {
    /** A target's resume token older than this many seconds is written again. */
    public static final long RESUME_TOKEN_MAX_AGE_SECONDS = 300L;

    public final PersistenceLayer persistence;
    public FrameQueue mutationQueue;
    public final RequestBodyConverter referenceSet;
    public final SparseArray targetDataById = new SparseArray();
    public final DocumentsView documentsView = new DocumentsView();
    public final TargetCache targetCache = new TargetCache();
    /** The user whose writes the mutation queue holds. */
    public UserIdentity user;
    /** Each user's queue of pending writes, kept while another user is signed in. */
    public final Map<UserIdentity, FrameQueue> queuesByUser = new HashMap<>();

    public LocalDataStore(PersistenceLayer persistence, FrameQueue mutationQueue, RequestBodyConverter referenceSet, UserIdentity user) {
        this.persistence = persistence;
        this.mutationQueue = mutationQueue;
        this.referenceSet = referenceSet;
        this.user = user;
    }

    /** Switches to the queue of the new user. */
    public void handleUserChange(UserIdentity user) {
        queuesByUser.put(this.user, mutationQueue);
        FrameQueue queue = queuesByUser.get(user);
        mutationQueue = queue != null ? queue : new FrameQueue();
        this.user = user;
    }

    /**
     * Whether the updated target must be written to the target cache: always when the old one had
     * no resume token, when the snapshot moved on by at least five minutes, or when a change
     * touched documents.
     */
    public static boolean shouldPersist(QueryTargetInfo oldTarget, QueryTargetInfo newTarget, Object change) {
        if (oldTarget.resumeToken == null || oldTarget.resumeToken.size() == 0) {
            return true;
        }
        if (newTarget.snapshotVersion.seconds - oldTarget.snapshotVersion.seconds >= RESUME_TOKEN_MAX_AGE_SECONDS) {
            return true;
        }
        return change != null;
    }

    /** The documents known locally, by key. */
    public static final class DocumentsView {
        public final Map<Object, Object> documents = new HashMap<>();

        /** The documents of the keys; a key with no document maps to null. */
        public Map<Object, Object> getDocuments(SortedKeySet keys) {
            Map<Object, Object> result = new HashMap<>();
            for (Object key : keys) {
                result.put(key, documents.get(key));
            }
            return result;
        }
    }

    /** The stored targets, by id. */
    public static final class TargetCache {
        public final SparseArray<QueryTargetInfo> targets = new SparseArray<>();

        public void updateTarget(QueryTargetInfo target) {
            targets.put(target.targetId, target);
        }
    }
}
