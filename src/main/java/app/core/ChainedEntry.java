/*
 * Holds a map entry whose key and value are fixed at construction, plus prev and next links so it
 * can sit in a doubly linked chain of entries. Only the links can change, since setValue always
 * throws. Equality and hashing use both the key and the value.
 */
package app.core;

import java.util.Map;

public final class ChainedEntry implements Map.Entry {
    public final Object key;
    public final Object value;
    public ChainedEntry next;
    public ChainedEntry prev;

    public ChainedEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ChainedEntry)) {
            return false;
        }
        ChainedEntry entry = (ChainedEntry) o;
        // Neither key nor value may be null here or in hashCode and toString's callers, because
        // both are dereferenced directly.
        return key.equals(entry.key) && value.equals(entry.value);
    }

    @Override
    public final Object getKey() {
        return key;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final int hashCode() {
        return key.hashCode() ^ value.hashCode();
    }

    @Override
    public final Object setValue(Object obj) {
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public final String toString() {
        return key + "=" + value;
    }
}
