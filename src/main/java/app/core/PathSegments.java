/*
 * Keeps the segments in a private unmodifiable copy, so a path never changes after construction.
 * append builds a new path instead.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A slash-separated resource path as its segments, such as a collection or document path.
 * Paths are equal when their segments are, and order segment by segment.
 */
public final class PathSegments implements Comparable<PathSegments> {
    public final List<String> segments;

    public PathSegments(List<String> segments) {
        // Copies first, so later changes to the caller's list cannot reach this path.
        this.segments = Collections.unmodifiableList(new ArrayList<>(segments));
    }

    /**
     * This path with one more segment at its end.
     */
    public final PathSegments append(String segment) {
        ArrayList<String> longer = new ArrayList<>(this.segments);
        longer.add(segment);
        return new PathSegments(longer);
    }

    @Override
    public int compareTo(PathSegments other) {
        // Compares segment by segment as strings. When one path is a prefix of the other, the
        // shorter sorts first: a/b comes before a/b/c, and a/c comes after a/b/c.
        int shared = Math.min(this.segments.size(), other.segments.size());
        for (int i = 0; i < shared; i++) {
            int order = this.segments.get(i).compareTo(other.segments.get(i));
            if (order != 0) {
                return order;
            }
        }
        return Integer.compare(this.segments.size(), other.segments.size());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PathSegments && this.segments.equals(((PathSegments) other).segments);
    }

    @Override
    public int hashCode() {
        return this.segments.hashCode();
    }

    @Override
    public String toString() {
        // Joins the segments with slashes; an empty path gives an empty string.
        return String.join("/", this.segments);
    }
}
