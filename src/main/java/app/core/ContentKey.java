/*
 * compareTo orders keys by position only, while equals and hashCode also use id. Two keys with the
 * same position but different ids therefore compare as 0 without being equal, and a sorted set
 * keeps only one of them.
 */
package app.core;

/**
 * The key of a piece of keyed content, ordered by its position.
 */
public class ContentKey implements Comparable<ContentKey> {
    public final Object id;
    public final int position;

    public ContentKey(Object id, int position) {
        this.id = id;
        this.position = position;
    }

    @Override
    public int compareTo(ContentKey other) {
        return Integer.compare(position, other.position);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ContentKey && java.util.Objects.equals(((ContentKey) other).id, id) && ((ContentKey) other).position == position;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, so the hash is then just the position; id null and position 3
        // give 3.
        return java.util.Objects.hashCode(id) * 31 + position;
    }
}
