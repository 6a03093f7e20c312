/*
 * The capacity argument only sizes the starting storage, which grows as entries are added;
 * ArrayDeque rejects null entries.
 */
package app.core;

import java.util.ArrayDeque;

/**
 * The saved entries of one back stack, oldest first.
 */
public final class EntryDeque extends ArrayDeque<Object> {
    public EntryDeque(int capacity) {
        super(capacity);
    }
}
