/*
 * Wraps an IdentityHashMap so that two wrappers compare equal when they hold the same key objects,
 * matched by reference, mapped to equal values. EMPTY is a single shared instance around an empty
 * map.
 */
package app.core;

import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class IdentityMapWrapper {

    public final IdentityHashMap entries;

    public static final IdentityMapWrapper EMPTY = new IdentityMapWrapper(new IdentityHashMap());

    public IdentityMapWrapper(IdentityHashMap entries) {
        this.entries = entries;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact class, so equality is symmetric between wrappers.
        if (obj == null || IdentityMapWrapper.class != obj.getClass()) {
            return false;
        }
        Map otherEntries = ((IdentityMapWrapper) obj).entries;
        Map currentEntries = this.entries;
        if (currentEntries.size() != otherEntries.size()) {
            return false;
        }
        // Sizes already match, so checking that every key of this map is in the other map with an
        // equal value proves both maps hold the same entries.
        for (Map.Entry currentEntry : (Set<Map.Entry>) currentEntries.entrySet()) {
            if (!otherEntries.containsKey(currentEntry.getKey())) {
                return false;
            }
            if (!StateFactory.objectsEqual(currentEntry.getValue(), otherEntries.get(currentEntry.getKey()))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Iterator iterator = this.entries.entrySet().iterator();
        int hashCode = 0;
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            // Each entry contributes Arrays.hashCode of its key and value, which is 31 * (31 +
            // keyHash) + valueHash. For example, keyHash 1 and valueHash 2 give 994. Summing the
            // entries makes the result independent of iteration order.
            hashCode += Arrays.hashCode(new Object[]{entry.getKey(), entry.getValue()});
        }
        return hashCode;
    }

    @Override
    public final String toString() {
        return this.entries.toString();
    }
}
