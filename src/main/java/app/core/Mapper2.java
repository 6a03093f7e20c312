/*
 * Holds two fixed values and a flag, together with a map of pending work keyed by request. The
 * two-argument constructor sets the flag to false.
 */
package app.core;

/**
 * A pair of two values, x and y (an attribute and its unit or policy, a map and its reverse map,
 * or the times and offsets of a seek table); as a request deduplicator it also holds the
 * requests under way, by key.
 */
public class Mapper2 {
    public final Object x;
    public final Object y;
    public final boolean flag;
    /** Requests under way, by key; each is removed when it finishes. */
    public final PendingMap pending = new PendingMap();

    public Mapper2(Object x, Object y) {
        // Delegates so that the three-argument constructor is the only place the fields are set.
        this(x, y, false);
    }

    public Mapper2(Object x, Object y, boolean flag) {
        this.x = x;
        this.y = y;
        this.flag = flag;
    }
}
