/*
 * Paths are built from text by fromString or from a segment list. Every operation copies the
 * segments into a new unmodifiable list, so a path never changes after it is built.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An immutable path of a stored resource, as segments joined by "/" ("projects/p/databases/d").
 * child, concat and popLast give new paths and leave this one as it was.
 */
public final class ResourcePath {
    /** The path with no segments. */
    public static final ResourcePath EMPTY = new ResourcePath(Collections.emptyList());

    public final List segments;

    public ResourcePath(List segments) {
        // Copying first means that later changes to the caller's list do not reach this path.
        this.segments = Collections.unmodifiableList(new ArrayList(segments));
    }

    /** Splits the text at each "/", leaving out empty segments. */
    public static ResourcePath fromString(String path) {
        // A double slash is rejected outright rather than read as an empty segment.
        if (path.contains("//")) {
            throw new IllegalArgumentException("Invalid path (" + path + "). Paths must not contain // in them.");
        }
        ArrayList parts = new ArrayList();
        for (String part : path.split("/")) {
            // Leading and trailing slashes give empty parts, which are skipped: "/a/b/" becomes a,
            // b, and an empty string gives a path with no segments.
            if (!part.isEmpty()) {
                parts.add(part);
            }
        }
        return new ResourcePath(parts);
    }

    public String segment(int index) {
        return (String) segments.get(index);
    }

    /** This path with one more segment at its end. */
    public ResourcePath child(String segment) {
        ArrayList parts = new ArrayList(segments);
        parts.add(segment);
        return new ResourcePath(parts);
    }

    /** This path followed by the segments of the other. */
    public ResourcePath concat(ResourcePath other) {
        ArrayList parts = new ArrayList(segments);
        parts.addAll(other.segments);
        return new ResourcePath(parts);
    }

    /** This path without its last segment. */
    public ResourcePath popLast() {
        // An empty path has no last segment, so this throws for it.
        return new ResourcePath(segments.subList(0, segments.size() - 1));
    }

    /** The segments joined by "/". */
    public String canonicalString() {
        return String.join("/", segments);
    }

    @Override
    public String toString() {
        return canonicalString();
    }
}
