/*
 * An immutable position in a collection group's read stream. The shared comparator orders offsets,
 * and fromDocument builds an offset from a cached record so that records can be compared with an
 * index's progress.
 */
package app.core;

/**
 * How far an index has read the documents of a collection group: a read time, the key of the last
 * document at that time, and the largest batch of local changes seen. Offsets order by read time,
 * then key, then batch.
 */
public final class DocOffset {
    public static final OffsetComparator COMPARATOR = new OffsetComparator();

    public final Version readTime;
    public final DocKey documentKey;
    public final int largestBatchId;

    public DocOffset(Version readTime, DocKey documentKey, int largestBatchId) {
        this.readTime = readTime;
        this.documentKey = documentKey;
        this.largestBatchId = largestBatchId;
    }

    /**
     * The offset just at the given document, with no batch.
     */
    public static DocOffset fromDocument(DocRecord document) {
        // -1 marks the absence of a batch.
        return new DocOffset(document.readTime, document.key, -1);
    }

    public int compare(DocOffset other) {
        // Negative, zero or positive as this offset sorts before, level with or after the other.
        return COMPARATOR.compare(this, other);
    }
}
