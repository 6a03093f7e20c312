/*
 * An open-addressing hash map from long keys to objects, with linear probing. find, set and remove
 * all start at hash(key) modulo capacity and step forward one slot at a time, reading control
 * bytes to tell used, free and removed slots apart. set rebuilds into a larger table once slots
 * taken from EMPTY would pass seven eighths of capacity. Not synchronized.
 */
package app.core;

import java.util.Arrays;

/**
 * A map from long keys to values in open-addressed slots. Each slot has a control byte in
 * metadata, eight to a long: below 128 for a used slot, EMPTY for a free one, DELETED for a
 * removed one, SENTINEL for the last slot, which stays unused so that a scan over metadata ends.
 * Slot i keeps its key in keys[i] and its value in values[i].
 */
public final class LongKeyMap {
    private static final long EMPTY = 0x80L;
    private static final long DELETED = 0xFEL;
    private static final long SENTINEL = 0xFFL;

    public long[] keys;
    public Object[] values;
    public long[] metadata;
    private int capacity;
    private int size;
    private int used;

    public LongKeyMap(int initialCapacity) {
        allocate(initialCapacity);
    }

    private void allocate(int wanted) {
        // Rounds up to whole groups of eight. Wanted 6 gives 1 group and capacity 7; wanted 14
        // gives 3 groups and capacity 23.
        int groups = Math.max(1, (wanted * 8 / 7 + 8) / 8);
        this.capacity = groups * 8 - 1;
        this.keys = new long[this.capacity];
        this.values = new Object[this.capacity];
        this.metadata = new long[groups + 1];
        resetMetadata();
        this.size = 0;
        this.used = 0;
    }

    private void resetMetadata() {
        Arrays.fill(this.metadata, 0x8080808080808080L);
        setControl(this.capacity, SENTINEL);
    }

    private long control(int slot) {
        // slot >> 3 picks the long and (slot & 7) * 8 the bit offset, so slot 10 is byte 2 of
        // metadata[1].
        return (this.metadata[slot >> 3] >>> ((slot & 7) << 3)) & 0xFFL;
    }

    private void setControl(int slot, long value) {
        int shift = (slot & 7) << 3;
        this.metadata[slot >> 3] = (this.metadata[slot >> 3] & ~(0xFFL << shift)) | (value << shift);
    }

    private static int hash(long key) {
        long h = key * 0x9E3779B97F4A7C15L;
        // Folds the high half into the low half and clears the sign bit, so the result modulo
        // capacity is a valid index.
        return (int) (h ^ (h >>> 32)) & 0x7FFFFFFF;
    }

    private int find(long key) {
        int slot = hash(key) % this.capacity;
        for (int n = 0; n < this.capacity; n++) {
            long c = control(slot);
            // set puts a key in the first non-used slot of its probe path, so reaching EMPTY
            // proves the key absent; DELETED slots are walked past.
            if (c == EMPTY) {
                return -1;
            }
            if (c < 128 && this.keys[slot] == key) {
                return slot;
            }
            slot = (slot + 1) % this.capacity;
        }
        return -1;
    }

    public int size() {
        return this.size;
    }

    public boolean containsKey(long key) {
        return find(key) >= 0;
    }

    public Object get(long key) {
        int slot = find(key);
        return slot >= 0 ? this.values[slot] : null;
    }

    public void set(long key, Object value) {
        int slot = find(key);
        if (slot >= 0) {
            this.values[slot] = value;
            return;
        }
        // used also counts removed slots, so removals bring the rebuild closer; capacity 7 allows
        // 6 taken slots.
        if (this.used + 1 > this.capacity * 7 / 8) {
            long[] oldKeys = this.keys;
            Object[] oldValues = this.values;
            long[] oldMetadata = this.metadata;
            int oldCapacity = this.capacity;
            // Capacity 7 becomes allocate(14), which gives capacity 23. allocate zeroes size and
            // used, and the reinsertions count them again.
            allocate(Math.max(this.size + 1, oldCapacity) * 2);
            for (int i = 0; i < oldCapacity; i++) {
                // Reads the old control bytes directly, since control() now reads the new table.
                if (((oldMetadata[i >> 3] >>> ((i & 7) << 3)) & 0xFFL) < 128) {
                    set(oldKeys[i], oldValues[i]);
                }
            }
        }
        slot = hash(key) % this.capacity;
        // Stops at the first EMPTY or DELETED slot; the load check keeps used, and so size, below
        // capacity, so one exists.
        while (control(slot) < 128) {
            slot = (slot + 1) % this.capacity;
        }
        if (control(slot) == EMPTY) {
            this.used++;
        }
        // The low seven hash bits are always below 128, which marks the slot used.
        setControl(slot, hash(key) & 0x7F);
        this.keys[slot] = key;
        this.values[slot] = value;
        this.size++;
    }

    public Object remove(long key) {
        int slot = find(key);
        if (slot < 0) {
            return null;
        }
        Object value = this.values[slot];
        this.values[slot] = null;
        // A tombstone rather than EMPTY, so keys further along the same probe path are still
        // found.
        setControl(slot, DELETED);
        this.size--;
        return value;
    }

    public void clear() {
        resetMetadata();
        Arrays.fill(this.values, null);
        this.size = 0;
        this.used = 0;
    }
}
