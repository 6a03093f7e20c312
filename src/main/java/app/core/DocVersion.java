/*
 * A comparable wrapper around a microsecond timestamp, where NONE (zero) is the shared value for a
 * document with no known version.
 */
package app.core;

/**
 * The version of a stored document: the time of its last change on the server, in microseconds.
 */
public final class DocVersion implements Comparable<DocVersion> {
    public static final DocVersion NONE = new DocVersion(0L);
    public final long micros;

    public DocVersion(long micros) {
        this.micros = micros;
    }

    @Override
    public int compareTo(DocVersion other) {
        // Long.compare avoids the overflow that subtracting two large values could cause.
        return Long.compare(micros, other.micros);
    }
}
