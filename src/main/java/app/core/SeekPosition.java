/*
 * A value type for a seek point. Equality compares the class, the time and the position, so an
 * instance of a subclass never equals a plain one.
 */
package app.core;

/**
 * A point a stream can seek to: a time and the byte position where reading starts for it.
 */
public final class SeekPosition extends Bound {
    public final long timeUs;
    public final long position;

    public SeekPosition(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SeekPosition other = (SeekPosition) obj;
        // Two points with the same time but different positions are not equal.
        return timeUs == other.timeUs && position == other.position;
    }

    @Override
    public int hashCode() {
        // Each long is cut to its low 32 bits before mixing; for example, time 2 and position 5
        // hash to 31*2+5=67. Equal objects still hash the same.
        return 31 * (int) timeUs + (int) position;
    }

    @Override
    public String toString() {
        return "[timeUs=" + timeUs + ", position=" + position + "]";
    }
}
