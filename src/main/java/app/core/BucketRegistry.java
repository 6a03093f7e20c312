/*
 * Indexes buckets by byte count in a SparseArray and threads them into a doubly linked recency
 * list through head and tail. put finds or creates the bucket for a size and appends the value to
 * it, linking a new bucket at the tail. unlink removes a bucket from the list but leaves it in the
 * index. Both methods synchronize on the registry, so the index and the links change together.
 */
package app.core;

import android.content.Context;
import android.util.SparseArray;

/**
 * Buckets of pooled bitmaps indexed by byte count and kept in a list from the most recently used
 * (head) to the least (tail). One registry per process is kept in {@link #instance}.
 */
public final class BucketRegistry {
    public static BucketRegistry instance;

    /**
     * Declared as Object, so users cast it to SparseArray<BitmapBucket>, as put does.
     */
    public final Object buckets = new SparseArray<BitmapBucket>();
    public Object head;
    public Object tail;
    public final int capacity;
    public final Context context;

    public BucketRegistry(int capacity) {
        this.capacity = capacity;
        this.context = null;
    }

    public BucketRegistry(Context context, int capacity) {
        this.context = context;
        this.capacity = capacity;
    }

    /** Takes the bucket out of the recency list; its neighbours are joined. */
    public synchronized void unlink(BitmapBucket bucket) {
        BitmapBucket prev = bucket.prev;
        BitmapBucket next = bucket.next;
        if (prev != null) {
            prev.next = next;
        }
        if (next != null) {
            next.prev = prev;
        }
        bucket.prev = null;
        bucket.next = null;
        // Head and tail move to the neighbours when the removed bucket was at an end; a bucket
        // alone in the list leaves both null.
        if (head == bucket) {
            head = next;
        }
        if (tail == bucket) {
            tail = prev;
        }
    }

    /** Files the value under its size; a new size starts a bucket at the tail. */
    @SuppressWarnings("unchecked")
    public synchronized void put(int size, Object value) {
        SparseArray<BitmapBucket> index = (SparseArray<BitmapBucket>) buckets;
        BitmapBucket bucket = index.get(size);
        if (bucket == null) {
            bucket = new BitmapBucket(size);
            index.put(size, bucket);
            BitmapBucket oldTail = (BitmapBucket) tail;
            if (oldTail == null) {
                head = bucket;
            } else {
                oldTail.next = bucket;
                bucket.prev = oldTail;
            }
            tail = bucket;
        }
        bucket.values.addLast(value);
    }
}
