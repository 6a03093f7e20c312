/*
 * Thread-safe lists of items per type, held in a SparseArray. Both methods synchronize on the
 * instance. Reads hand back copies, so callers can change the returned lists without affecting the
 * cache.
 */
package app.core;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The catalogue images that were loaded in this run, kept by type (1: backgrounds), so that a
 * screen opened later can find an image by its id without asking the catalogue again.
 */
public final class ImageCache {
    private final SparseArray<ArrayList> itemsByType = new SparseArray<>();

    /** A copy of the images of the type, in the order they were added. */
    public synchronized ArrayList getItems(int type) {
        ArrayList items = itemsByType.get(type);
        // An unknown type gives a fresh empty list, never null.
        return items != null ? new ArrayList(items) : new ArrayList();
    }

    public synchronized void addItems(int type, List items) {
        ArrayList list = itemsByType.get(type);
        if (list == null) {
            list = new ArrayList();
            itemsByType.put(type, list);
        }
        // Appends without removing duplicates, so adding the same items twice lists them twice.
        list.addAll(items);
    }
}
