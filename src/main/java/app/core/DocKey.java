/*
 * A value key wrapping a path. Equality, hashing and ordering all delegate to the path, so keys
 * with equal paths can stand in for each other in hash maps and sorted collections.
 */
package app.core;

/**
 * The key of a stored document: its path from the database root. Keys order by path.
 */
public final class DocKey implements Comparable<DocKey> {
    public final PathSegments path;

    public DocKey(PathSegments path) {
        this.path = path;
    }

    @Override
    public int compareTo(DocKey other) {
        return path.compareTo(other.path);
    }

    @Override
    public boolean equals(Object other) {
        // instanceof is false for null, so equals(null) returns false.
        return other instanceof DocKey && path.equals(((DocKey) other).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
