package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores a document path as one string that sorts like the path: each segment is written with its
 * characters 0 and 1 escaped (as 1 then 16, and 1 then 17), then ends with the separator 1 then 1.
 * An empty path is the empty string.
 */
public final class PathCodec {
    private static final char ESCAPE = '\u0001';
    private static final char SEPARATOR = '\u0001';
    private static final char ESCAPED_NUL = '\u0010';
    private static final char ESCAPED_ESCAPE = '\u0011';

    private PathCodec() {
    }

    /** The stored form of path. */
    public static String encode(PathSegments path) {
        StringBuilder builder = new StringBuilder();
        for (String segment : path.segments) {
            for (int i = 0; i < segment.length(); i++) {
                char c = segment.charAt(i);
                if (c == '\u0000') {
                    builder.append(ESCAPE).append(ESCAPED_NUL);
                } else if (c == ESCAPE) {
                    builder.append(ESCAPE).append(ESCAPED_ESCAPE);
                } else {
                    builder.append(c);
                }
            }
            builder.append(ESCAPE).append(SEPARATOR);
        }
        return builder.toString();
    }

    /** The path that encode stored as text. */
    public static PathSegments decode(String text) {
        List<String> segments = new ArrayList<>();
        StringBuilder segment = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (c != ESCAPE) {
                segment.append(c);
                i++;
                continue;
            }
            if (i + 1 >= text.length()) {
                throw new IllegalArgumentException("Invalid encoded path: " + text);
            }
            char next = text.charAt(i + 1);
            if (next == SEPARATOR) {
                segments.add(segment.toString());
                segment.setLength(0);
            } else if (next == ESCAPED_NUL) {
                segment.append('\u0000');
            } else if (next == ESCAPED_ESCAPE) {
                segment.append(ESCAPE);
            } else {
                throw new IllegalArgumentException("Invalid encoded path: " + text);
            }
            i += 2;
        }
        if (segment.length() > 0) {
            throw new IllegalArgumentException("Invalid encoded path: " + text);
        }
        return new PathSegments(segments);
    }
}
