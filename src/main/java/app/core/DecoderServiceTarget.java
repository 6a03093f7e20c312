/*
 * Reports priority 0 and nests a Factory type that has no members.
 */
package app.core;

/**
 * The decoder that the image loader finds as a service; each use makes a new Factory.
 */
public final class DecoderServiceTarget {
    public int priority() {
        return 0;
    }

    /** Makes the decoder of this target. */
    public static final class Factory {
    }
}
