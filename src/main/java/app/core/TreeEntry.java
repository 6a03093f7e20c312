/*
 * Mutable key/value entry owned by a SortedEntryMap. Entries are ordered by key alone, while
 * equality and hashing use both key and value, following the Map.Entry rules. setValue asks the
 * owner to check that it is mutable before writing, so the owner can refuse the change.
 */
package app.core;

import java.util.Map;

public final class TreeEntry implements Map.Entry, Comparable {

    public final SortedEntryMap owner;
    public final Comparable key;
    public Object value;

    public TreeEntry(SortedEntryMap owner, Comparable key, Object value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    @Override
    public int compareTo(Object o) {
        // Throws ClassCastException when compared with anything other than a TreeEntry.
        TreeEntry that = (TreeEntry) o;

        return this.key.compareTo(that.key);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any Map.Entry with an equal key and an equal value counts as equal, whatever its class;
        // null matches only null.
        if (o instanceof Map.Entry) {
            Map.Entry that = (Map.Entry) o;
            Object otherKey = that.getKey();
            if (key == null ? otherKey == null : key.equals(otherKey)) {
                Object otherValue = that.getValue();
                if (value == null ? otherValue == null : value.equals(otherValue)) {
                    return true;
                }
            }
        }


        return false;
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        int h1 = key != null ? key.hashCode() : 0;
        int h2 = value != null ? value.hashCode() : 0;
        // XOR of the key and value hashes; for example, hashes of 6 and 3 give 5, and null parts
        // count as 0.
        int hash = h1 ^ h2;

        return hash;
    }

    @Override
    public String toString() {
        String str = key + "=" + value;

        return str;
    }

    @Override
    public Object setValue(Object value) {
        // The check runs before the write, so if checkMutable throws, the old value is left in
        // place.
        owner.checkMutable();
        Object oldValue = this.value;
        this.value = value;
        return oldValue;
    }

}
