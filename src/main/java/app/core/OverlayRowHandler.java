/*
 * Handles one cursor row per accept call. It records the row's batch id, collection path and
 * document id in one-element arrays shared with the caller, then hands the cursor, queue and
 * result map to the overlay cache. The caller reads the arrays after the query as the last row
 * seen.
 */
package app.core;

import android.database.Cursor;

import java.util.Map;

/**
 * Reads one row of a document-overlay query (overlay, largest batch id, collection path, document
 * id): remembers the row's batch id, path and id as the last one read, and has the overlay cache
 * queue the overlay for decoding into the map.
 */
public final class OverlayRowHandler implements ValueConsumer {
    public final RangeBase overlayCache;
    public final int[] lastBatchId;
    public final String[] lastCollectionPath;
    public final String[] lastDocumentId;
    public final WorkBatch backgroundQueue;
    public final Map overlays;

    public OverlayRowHandler(RangeBase overlayCache, int[] lastBatchId, String[] lastCollectionPath,
            String[] lastDocumentId, WorkBatch backgroundQueue, Map overlays) {
        this.overlayCache = overlayCache;
        this.lastBatchId = lastBatchId;
        this.lastCollectionPath = lastCollectionPath;
        this.lastDocumentId = lastDocumentId;
        this.backgroundQueue = backgroundQueue;
        this.overlays = overlays;
    }

    @Override
    public void accept(Object value) {
        // The value must be a Cursor, or the cast throws ClassCastException.
        Cursor cursor = (Cursor) value;
        // Columns 1 to 3 are read before the cache sees the cursor, and are overwritten on every
        // row, so the arrays end with the last row's values.
        lastBatchId[0] = cursor.getInt(1);
        lastCollectionPath[0] = cursor.getString(2);
        lastDocumentId[0] = cursor.getString(3);
        // Work is queued on the shared batch and results land in the shared map, so the map may
        // fill only after that work runs.
        overlayCache.processOverlay(backgroundQueue, overlays, cursor);
    }
}
