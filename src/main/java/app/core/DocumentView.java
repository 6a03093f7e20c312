/*
 * A layered document view for one user. Lookups check this view's own map first, then fall back
 * down the chain of source views, and end in an invalid record. The offset-based getAll scans
 * stored records, keeps those in the wanted collections that sort after the offset, and returns at
 * most limit of them, taken in offset order. The overlay methods share the OverlayCache:
 * recalculateAndSave writes one overlay per key from the queue's batches, and populateOverlays
 * copies saved overlays into a caller's map without overwriting its entries.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The locally cached documents of the Firestore stand-in, as one user sees them: the cache
 * beneath ({@link #source}), that user's mutation queue and overlay cache, and the index manager
 * ({@link #helper}). Documents that no cache holds read as invalid (missing) documents.
 */
public class DocumentView {

    /** The document cache beneath this view. */
    public final Object source;

    /** The index manager that this view keeps up to date. */
    public final Object helper;

    public final UserMutationQueue mutationQueue;

    public final OverlayCache overlayCache;

    /** The documents held by this cache, by key. */
    private final Map<DocKey, DocRecord> documents = new HashMap<>();

    /**
     * documentCache becomes source, and passing null makes this the bottom view, whose misses give
     * invalid records.
     */
    public DocumentView(DocumentView documentCache, UserMutationQueue mutationQueue, OverlayCache overlayCache, Object indexManager) {
        this.source = documentCache;
        this.mutationQueue = mutationQueue;
        this.overlayCache = overlayCache;
        this.helper = indexManager;
    }

    /** The stored document, from the cache beneath when this view holds none, else an invalid one. */
    public DocRecord get(DocKey key) {
        DocRecord document = documents.get(key);
        if (document != null) {
            return document;
        }
        // Recurses down the source views until one of them holds the key or the chain ends.
        return source != null ? ((DocumentView) source).get(key) : DocRecord.newInvalid(key);
    }

    /**
     * Every key gets an entry, an invalid one for unknown documents, so the result has as many
     * entries as there are keys.
     */
    public Map<DocKey, DocRecord> getAll(Set keys) {
        Map<DocKey, DocRecord> result = new HashMap<>();
        for (Object key : keys) {
            result.put((DocKey) key, get((DocKey) key));
        }
        return result;
    }

    /**
     * The documents in the given collections that were read after the offset, in offset order and
     * at most limit of them.
     */
    public Map<DocKey, DocRecord> getAll(List collectionPaths, DocOffset offset, int limit, Object filter, Object context) {
        List<DocRecord> matches = new ArrayList<>();
        // With a source, only the source's own records are scanned, not this view's.
        Collection<DocRecord> stored = source != null ? ((DocumentView) source).documents.values() : documents.values();
        for (DocRecord document : stored) {
            List<String> segments = document.key.path.segments;
            // The collection is the key path minus its last segment, so a/b/c/d gives a/b/c; every
            // key needs at least one segment.
            PathSegments collection = new PathSegments(segments.subList(0, segments.size() - 1));
            // The comparison is strict, so a record exactly at the offset is left out.
            if (collectionPaths.contains(collection) && DocOffset.fromDocument(document).compare(offset) > 0) {
                matches.add(document);
            }
        }
        // Sorted before trimming so that the limit keeps the earliest records past the offset.
        matches.sort((a, b) -> DocOffset.fromDocument(a).compare(DocOffset.fromDocument(b)));
        // A HashMap, so the caller gets the trimmed set but not its order.
        Map<DocKey, DocRecord> result = new HashMap<>();
        // min covers a limit above the match count, a limit of zero returns nothing, and a
        // negative limit makes subList throw.
        for (DocRecord document : matches.subList(0, Math.min(limit, matches.size()))) {
            result.put(document.key, document);
        }
        return result;
    }

    /** Adds to overlays the saved overlay of each key that it does not hold yet. */
    public void populateOverlays(Map overlays, Set keys) {
        for (Object key : keys) {
            // Without an overlay cache nothing is added.
            Object overlay = overlayCache != null ? overlayCache.overlays.get(key) : null;
            // Entries the caller already holds win over saved ones.
            if (overlay != null && !overlays.containsKey(key)) {
                overlays.put(key, overlay);
            }
        }
    }

    /** The documents as this user sees them; the overlays carry no field changes here. */
    public HashMap computeViews(Map documents, Map overlays, Set existenceStateChanged) {
        HashMap views = new HashMap<>();
        for (Object entry : documents.entrySet()) {
            Map.Entry document = (Map.Entry) entry;
            views.put(document.getKey(), new OverlayedDoc(document.getValue(), null));
        }
        return views;
    }

    /** Saves for each document the overlay of the latest pending batch that changes it. */
    public void recalculateAndSave(Map docs) {
        // Batches are visited in the queue's order, so when several batches change a key, the last
        // one visited overwrites the rest.
        for (MutationBatchEntry batch : mutationQueue.getAllBatches()) {
            for (Object key : batch.getKeys()) {
                // Only keys present in docs get an overlay, and the mutation records just the key.
                if (docs.containsKey(key)) {
                    overlayCache.overlays.put(key, new DocOverlay(batch.batchId, new DocMutation((DocKey) key)));
                }
            }
        }
    }
}
