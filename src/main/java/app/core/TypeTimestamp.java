/*
 * Pairs an int type with a long timestamp, both fixed at construction.
 */
package app.core;

public final class TypeTimestamp {
    public final int type;
    public final long timestamp;

    public TypeTimestamp(int type, long timestamp) {
        this.type = type;
        this.timestamp = timestamp;
    }
}
