/*
 * A map of DocumentEntry values keyed by DocKey, with a parallel map of read times, and every
 * method that touches the maps synchronized on the cache. Lookups never return null: a missing key
 * yields a fresh entry with version NONE and state 0. getAll and getViews build their results from
 * getDocument.
 */
package app.core;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * A cache of documents by key: the remote documents as the server last sent them, or a local view
 * that lays the documents of base (the remote cache) under the local changes.
 */
public final class DocumentCache {
    public final Object base;
    /**
     * Keyed by each entry's own key, so adding an entry replaces any earlier entry for that key.
     */
    private final HashMap<DocKey, DocumentEntry> documents = new HashMap<>();
    /**
     * Written only by addDocument and cleared by removeAll; updateView leaves it alone.
     */
    private final HashMap<DocKey, DocVersion> readTimes = new HashMap<>();

    public DocumentCache(Object base) {
        this.base = base;
    }

    /** The cached document, or a new unknown one when none is cached. */
    public synchronized DocumentEntry getDocument(DocKey key) {
        DocumentEntry document = documents.get(key);
        // The fresh entry is not stored, so repeated misses return distinct objects and the cache
        // does not grow.
        return document != null ? document : new DocumentEntry(key, DocVersion.NONE, 0);
    }

    /** Stores a document with the time it was read. */
    public synchronized void addDocument(DocumentEntry document, DocVersion readTime) {
        documents.put(document.key, document);
        // Written under the same lock as the document, so no reader sees the one without the
        // other.
        readTimes.put(document.key, readTime);
    }

    /** The documents of the keys, each as getDocument gives it. */
    public synchronized Map<DocKey, DocumentEntry> getAll(HashSet keys) {
        HashMap<DocKey, DocumentEntry> found = new HashMap<>();
        for (Object key : keys) {
            // Missing keys map to fresh unknown entries, so the result holds every requested key.
            found.put((DocKey) key, getDocument((DocKey) key));
        }
        return found;
    }

    /** Lays the given documents over this view. */
    public synchronized void updateView(Map<DocKey, DocumentEntry> changed) {
        // Replaces entries by key and leaves their read times as they were.
        documents.putAll(changed);
    }

    /** The documents of the keys as this view shows them. */
    public Map<DocKey, DocumentEntry> getViews(HashSet keys) {
        // Not synchronized itself, because getAll takes the lock.
        return getAll(keys);
    }

    /** Drops the documents of the keys. */
    public synchronized void removeAll(Collection keys) {
        for (Object key : keys) {
            // Keys that are not present are skipped silently.
            documents.remove(key);
            readTimes.remove(key);
        }
    }
}
