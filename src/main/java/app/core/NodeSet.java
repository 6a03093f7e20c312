/*
 * Keeps a set of distinct nodes, compared by identity, that also works as a stack in insertion
 * order. add, remove and pop keep two structures in step: the hash table of values and keys, which
 * find searches and insert fills, and the ordered content array. The table grows or is rebuilt
 * only inside add, and remove leaves tombstones that only a rebuild or clear drops.
 */
package app.core;

import java.util.Arrays;

/**
 * A set of nodes that also keeps the order they were added in. The set is an open-addressed table:
 * {@code values} holds the nodes and {@code keys} one metadata byte per slot, eight slots a word
 * (below 0x80 full, 0x80 empty, 0xFE deleted), ending in a sentinel word, so that callers may walk
 * it group by group. The order lets depth-first walks use it as a stack: {@link #add} pushes and
 * {@link #pop} takes the last node added.
 */
public final class NodeSet {
    /**
     * Eight bytes of 0x80, which is a whole word of empty slots.
     */
    private static final long EMPTY_GROUP = 0x8080808080808080L;
    private static final int EMPTY = 0x80;
    private static final int DELETED = 0xFE;

    public Object[] values;
    public long[] keys;
    /** The nodes in the order they were added; the first {@code size} entries are used. */
    public Object[] content;
    public int size;
    private int capacity;
    private int used;

    public NodeSet() {
        this(new Object[16]);
    }

    /** Starts empty, keeping the given array for the order of the nodes. */
    public NodeSet(Object[] content) {
        this.content = content;
        // A capacity of 7 gives (7 + 1) / 8 + 1 = 2 words of metadata, the second of which is the
        // sentinel.
        init(7);
    }

    private void init(int newCapacity) {
        capacity = newCapacity;
        values = new Object[newCapacity];
        keys = new long[(newCapacity + 1) / 8 + 1];
        Arrays.fill(keys, EMPTY_GROUP);
        // The last word is all 0xFF, a value no slot uses, which marks the end of the table.
        keys[keys.length - 1] = -1L;
        used = 0;
    }

    private int meta(int slot) {
        // Slot 10, for example, is byte 2 of word 1, at bits 16 to 23.
        return (int) (keys[slot >> 3] >>> ((slot & 7) << 3)) & 0xFF;
    }

    private void setMeta(int slot, int value) {
        int shift = (slot & 7) << 3;
        keys[slot >> 3] = (keys[slot >> 3] & ~(0xFFL << shift)) | ((long) value << shift);
    }

    private static int hash(Object node) {
        // The multiply spreads identity hashes and the xor folds the high bits down, because the
        // low 7 bits become the slot's tag.
        int h = System.identityHashCode(node) * 0xCC9E2D51;
        return h ^ (h >>> 16);
    }

    private int find(Object node) {
        int h = hash(node);
        // The sign bit is cleared so the modulo is never negative; probing then goes linearly from
        // this home slot.
        int slot = (h & 0x7FFFFFFF) % capacity;
        // At most capacity probes, so a table with no empty slot still ends the search.
        for (int probes = 0; probes < capacity; probes++) {
            int m = meta(slot);
            // An empty slot ends every probe chain, so the node is absent.
            if (m == EMPTY) {
                return -1;
            }
            // The 7-bit tag is checked first; deleted slots hold 0xFE, which never equals a tag,
            // so they are passed over.
            if (m == (h & 0x7F) && values[slot] == node) {
                return slot;
            }
            slot = (slot + 1) % capacity;
        }
        return -1;
    }

    public boolean contains(Object node) {
        return find(node) >= 0;
    }

    /** Adds the node to the set and pushes it; false when it was already in. */
    public boolean add(Object node) {
        if (find(node) >= 0) {
            return false;
        }
        // Keeps the table under 7/8 full, counting deleted slots; at capacity 7 the seventh use
        // triggers a rebuild.
        if ((used + 1) * 8 > capacity * 7) {
            Object[] old = values;
            int oldCapacity = capacity;
            long[] oldKeys = keys;
            // Grows to 2n+1 (7, 15, 31 and so on) when more than half the old slots are live,
            // otherwise rebuilds at the same size, which drops the deleted slots. Example: 6 used
            // and 2 live in 7 gives 4 > 7, which is false, so the capacity stays 7 and used drops
            // back to 2.
            init(Math.max(7, count(oldKeys, oldCapacity) * 2 > oldCapacity ? oldCapacity * 2 + 1 : oldCapacity));
            for (int i = 0; i < oldCapacity; i++) {
                if (((int) (oldKeys[i >> 3] >>> ((i & 7) << 3)) & 0xFF) < EMPTY) {
                    insert(old[i]);
                }
            }
        }
        insert(node);
        if (size == content.length) {
            // Grows to at least 16 entries, so an empty array handed to the constructor can still
            // grow.
            content = Arrays.copyOf(content, Math.max(16, size * 2));
        }
        content[size++] = node;
        return true;
    }

    private static int count(long[] keys, int capacity) {
        int n = 0;
        for (int i = 0; i < capacity; i++) {
            if (((int) (keys[i >> 3] >>> ((i & 7) << 3)) & 0xFF) < EMPTY) {
                n++;
            }
        }
        return n;
    }

    private void insert(Object node) {
        int h = hash(node);
        int slot = (h & 0x7FFFFFFF) % capacity;
        // Stops at the first empty or deleted slot; callers must make sure the node is not already
        // present.
        while (meta(slot) < EMPTY) {
            slot = (slot + 1) % capacity;
        }
        // Reusing a deleted slot does not raise used, because that slot was counted when it was
        // first filled.
        if (meta(slot) == EMPTY) {
            used++;
        }
        values[slot] = node;
        setMeta(slot, h & 0x7F);
    }

    public boolean remove(Object node) {
        int slot = find(node);
        if (slot < 0) {
            return false;
        }
        values[slot] = null;
        // A tombstone rather than EMPTY, so probe chains that pass through this slot still reach
        // the nodes behind it.
        setMeta(slot, DELETED);
        // Searching from the end means the removal that pop makes finishes in one step, with
        // nothing to shift.
        for (int i = size - 1; i >= 0; i--) {
            if (content[i] == node) {
                System.arraycopy(content, i + 1, content, i, size - i - 1);
                content[--size] = null;
                break;
            }
        }
        return true;
    }

    /** Takes the last node added off the set; null when it is empty. */
    public Object pop() {
        if (size == 0) {
            return null;
        }
        Object node = content[size - 1];
        remove(node);
        return node;
    }

    public void clear() {
        Arrays.fill(content, 0, size, null);
        size = 0;
        // Keeps the capacity but starts a fresh table with used at zero; the content array itself
        // is kept.
        init(capacity);
    }
}
