/*
 * Serves two unrelated uses that share the same fields, chosen by the constructor. The int
 * constructors make an id generator: output is a prefix string, size the first id, increment the
 * step, and currentId stays Integer.MIN_VALUE until an id is generated into entries. The Buffer2
 * constructor makes a header encoder: entries is a HeaderEntry array filled from its end,
 * increment is the next free slot, size the entry count and currentId the byte total, capped at
 * 4096. Methods must match the constructor, since each casts output and entries to its own type.
 */
package app.core;

import java.io.Serializable;
import java.util.Arrays;

public final class HpackWriter {
    public int currentId;
    public int increment;
    public int size;
    public final Object output;
    public Serializable entries;

    /**
     * A MIN_VALUE prefix leaves output as "", and kind 0 takes the default branch.
     */
    public HpackWriter(int size, int increment) {
        this(Integer.MIN_VALUE, size, increment, 0);
    }

    public void generateId() {
        int previous = this.currentId;
        // The first call yields size and later calls add increment; with size 1 and increment 2
        // the ids are 1, 3, 5.
        this.currentId = previous == Integer.MIN_VALUE ? this.size : previous + this.increment;
        this.entries = (String) this.output + this.currentId;
    }

    public void insertEntry(HeaderEntry entry) {
        int entrySize = entry.hpackSize;
        // An entry over 4096 bytes empties the table and resets the free slot to the last index;
        // the entry itself is not stored.
        if (entrySize > 4096) {
            Arrays.fill((HeaderEntry[]) this.entries, null);
            this.increment = ((HeaderEntry[]) this.entries).length - 1;
            this.size = 0;
            this.currentId = 0;
            return;
        }
        // Bytes over the 4096 cap once the entry is added; with 4000 held and a 200-byte entry,
        // 104 must go.
        int bytesToFree = entrySize + this.currentId - 4096;
        if (bytesToFree > 0) {
            int evicted = 0;
            int index = ((HeaderEntry[]) this.entries).length - 1;
            // The oldest entries sit at the highest indices because inserts move downward, so
            // eviction walks down from the end until enough bytes are freed.
            while (index >= this.increment && bytesToFree > 0) {
                int evictedSize = ((HeaderEntry[]) this.entries)[index].hpackSize;
                bytesToFree -= evictedSize;
                this.currentId -= evictedSize;
                --this.size;
                ++evicted;
                --index;
            }
            HeaderEntry[] table = (HeaderEntry[]) this.entries;
            int next = this.increment;
            // Slides the surviving entries toward the end by the evicted count, so live entries
            // stay contiguous at the tail.
            System.arraycopy(table, next + 1, table, next + 1 + evicted, this.size);
            this.increment += evicted;
        }
        int count = this.size + 1;
        HeaderEntry[] table = (HeaderEntry[]) this.entries;
        // A full array doubles, and the old entries are copied into its upper half. With 8 slots
        // the new array has 16, old entries sit at 8 to 15 and slot 7 is next. The free slot is
        // read before entries is replaced, so it uses the old length.
        if (count > table.length) {
            HeaderEntry[] doubled = new HeaderEntry[table.length * 2];
            System.arraycopy(table, 0, doubled, table.length, table.length);
            this.increment = ((HeaderEntry[]) this.entries).length - 1;
            this.entries = doubled;
        }
        int slot = this.increment;
        this.increment = slot - 1;
        ((HeaderEntry[]) this.entries)[slot] = entry;
        ++this.size;
        this.currentId += entry.hpackSize;
    }

    /**
     * Throws until the first id has been generated, because currentId still holds the MIN_VALUE
     * marker.
     */
    public void assertIdGenerated() {
        if (this.currentId == Integer.MIN_VALUE) {
            throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
        }
    }

    /**
     * Writes the byte count with a 7-bit prefix and a clear high bit, then the raw bytes.
     */
    public void writeTo(ByteSeq bytes) {
        this.writeInteger(bytes.size(), 127, 0);
        ((Buffer2) this.output).write(bytes);
    }

    /**
     * Values below prefixMask fit in one byte. Larger ones fill the prefix and send the remainder
     * in 7-bit groups, low first, with 0x80 on all but the last. For 300 with mask 127 the bytes
     * are 127|bits, 0xAD, 1.
     */
    public void writeInteger(int value, int prefixMask, int bits) {
        Buffer2 buffer = (Buffer2) this.output;
        if (value < prefixMask) {
            buffer.writeByte(bits | value);
            return;
        }
        buffer.writeByte(bits | prefixMask);
        value -= prefixMask;
        while (value >= 128) {
            buffer.writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        buffer.writeByte(value);
    }

    /**
     * Produces the same sequence as generateId; prefix "5/" and id 3 give "5/3".
     */
    public void generateFormattedId() {
        int previous = this.currentId;
        this.currentId = previous == Integer.MIN_VALUE ? this.size : previous + this.increment;
        String prefix = (String) this.output;
        int prefixLength = prefix.length();
        int idLength = String.valueOf(this.currentId).length();
        StringBuilder stringBuilder = new StringBuilder(prefixLength + idLength);
        stringBuilder.append(prefix);
        stringBuilder.append(this.currentId);
        this.entries = stringBuilder.toString();
    }

    public void verifyIdGenerated() {
        if (this.currentId == Integer.MIN_VALUE) {
            throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
        }
    }

    /**
     * Both branches set the same fields; prefix 42 gives "42/", and MIN_VALUE gives no prefix.
     */
    public HpackWriter(int prefix, int size, int increment, int kind) {
        switch (kind) {
            case 1: {
                String prefixText = "";
                if (prefix != Integer.MIN_VALUE) {
                    int length = String.valueOf(prefix).length();
                    StringBuilder stringBuilder = new StringBuilder(length + 1);
                    stringBuilder.append(prefix);
                    stringBuilder.append("/");
                    prefixText = stringBuilder.toString();
                }
                this.output = prefixText;
                this.size = size;
                this.increment = increment;
                this.currentId = Integer.MIN_VALUE;
                this.entries = "";
                return;
            }
            default: {
                this.output = prefix != Integer.MIN_VALUE ? prefix + "/" : "";
                this.size = size;
                this.increment = increment;
                this.currentId = Integer.MIN_VALUE;
                this.entries = "";
                return;
            }
        }
    }

    /**
     * Starts with 8 slots, with the last index free and the count and byte total at zero.
     */
    public HpackWriter(Buffer2 buffer) {
        this.entries = new HeaderEntry[8];
        this.increment = 7;
        this.output = buffer;
    }
}
