/*
 * Wraps a ResourcePath and compares, equates and hashes keys by the path's string form, so two
 * keys whose paths print the same are equal. A null path is handled as the text "null".
 */
package app.core;

/**
 * The key of a stored document: its resource path. Keys order by their path text.
 */
public final class Key implements Comparable {
    /** The empty set of keys, the start of every key union. */
    public static final SortedKeySet emptySet = new SortedKeySet(null);

    public final ResourcePath path;

    public Key(ResourcePath path) {
        this.path = path;
    }

    @Override
    public int compareTo(Object other) {
        // Ordering is plain String order, so "a/b" sorts before "a/c"; a non-Key argument throws
        // ClassCastException.
        return String.valueOf(path).compareTo(String.valueOf(((Key) other).path));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Key && String.valueOf(path).equals(String.valueOf(((Key) other).path));
    }

    @Override
    public int hashCode() {
        return String.valueOf(path).hashCode();
    }

    @Override
    public String toString() {
        return String.valueOf(path);
    }
}
