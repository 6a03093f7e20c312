/*
 * Pairs a metadata name with a value and gives the pair value equality, so it can be used in sets
 * and as a map key.
 */
package app.core;

/**
 * A named metadata value.
 */
public final class KeyValueEntry implements MetadataEntry {
    public final String key;
    public final Object value;

    public KeyValueEntry(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof KeyValueEntry && key.equals(((KeyValueEntry) o).key) && Checks.areEqual(value, ((KeyValueEntry) o).value);
    }

    @Override
    public int hashCode() {
        // Null values hash as 0; for example, key "a" (hash 97) with a null value gives 97 * 31 =
        // 3007.
        return key.hashCode() * 31 + (value != null ? value.hashCode() : 0);
    }
}
