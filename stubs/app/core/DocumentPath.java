// Part of the stand-in for the Cloud Firestore client (the Firestore service can't be reached from
// this build): the path of a collection or document.
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A slash-separated path of collection and document ids, such as "backgrounds/nature/items".
 */
public final class DocumentPath {
    public final List<String> segments;

    public DocumentPath(List<String> segments) {
        this.segments = Collections.unmodifiableList(new ArrayList<>(segments));
    }

    /** The path of the given slash-separated text. */
    public static DocumentPath of(String path) {
        List<String> segments = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        return new DocumentPath(segments);
    }

    /** This path followed by other. */
    public DocumentPath append(DocumentPath other) {
        List<String> joined = new ArrayList<>(segments);
        joined.addAll(other.segments);
        return new DocumentPath(joined);
    }

    @Override
    public String toString() {
        return String.join("/", segments);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof DocumentPath && ((DocumentPath) obj).segments.equals(segments);
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }
}
