package app.core;

/**
 * The time a document version was read or written, as seconds and nanoseconds; NONE is before
 * every other version.
 */
public final class Version implements Comparable<Version> {
    public static final Version NONE = new Version(new Version.Timestamp(0L, 0));

    public final Timestamp timestamp;

    public Version(Timestamp timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public int compareTo(Version other) {
        int bySeconds = Long.compare(this.timestamp.seconds, other.timestamp.seconds);
        return bySeconds != 0 ? bySeconds : Integer.compare(this.timestamp.nanos, other.timestamp.nanos);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Version && compareTo((Version) other) == 0;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.timestamp.seconds) * 31 + this.timestamp.nanos;
    }

    /**
     * A point in time as whole seconds and the nanoseconds after them.
     */
    public static final class Timestamp {
        public final long seconds;
        public final int nanos;

        public Timestamp(long seconds, int nanos) {
            this.seconds = seconds;
            this.nanos = nanos;
        }
    }
}
