/*
 * Pairs a long key with a byte array. compareTo looks at keys only, so two instances with equal
 * keys compare as 0 whatever their data. Comparing against any other type throws
 * ClassCastException.
 */
package app.core;

public final class KeyedBytes
        implements Comparable {

    public final long key;

    public final byte[] data;

    public KeyedBytes(
            long key,
            byte[] data) {
        this.key = key;
        this.data = data;
    }

    // Ordered by key.
    @Override
    public final int compareTo(
            Object other) {

        KeyedBytes o =
                (KeyedBytes) other;

        return Long.compare(
                key,
                o.key);
    }
}
