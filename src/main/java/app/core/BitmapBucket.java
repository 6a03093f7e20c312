/*
 * A doubly linked list node keyed by byte count that holds a queue of pooled values; its owner
 * manages prev and next.
 */
package app.core;

import java.util.ArrayDeque;

/**
 * The pooled bitmaps of one byte count, linked to its neighbours in the registry's recency list.
 */
public final class BitmapBucket {
    public final int key;
    public final ArrayDeque<Object> values = new ArrayDeque<>();
    public BitmapBucket prev;
    public BitmapBucket next;

    public BitmapBucket(int key) {
        this.key = key;
    }
}
