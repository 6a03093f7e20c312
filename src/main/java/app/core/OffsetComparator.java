/*
 * Compares read times first and falls back to the path, then the batch id, only on ties. For
 * example, equal read times and paths with batch ids 3 and 5 order the 3 first.
 */
package app.core;

import java.util.Comparator;

/**
 * Orders index offsets by read time, then document path, then largest batch id.
 */
public final class OffsetComparator implements Comparator<DocOffset> {
    @Override
    public int compare(DocOffset first, DocOffset second) {
        int order = first.readTime.compareTo(second.readTime);
        if (order != 0) {
            return order;
        }
        order = first.documentKey.path.compareTo(second.documentKey.path);
        if (order != 0) {
            return order;
        }
        // Ascending batch id, so of two otherwise equal offsets the smaller id sorts first.
        return Integer.compare(first.largestBatchId, second.largestBatchId);
    }
}
