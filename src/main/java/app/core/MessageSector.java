/*
 * Holds the first and last message type of a callback's registered range as two final ints.
 */
package app.core;

/**
 * The range of message types a remote event callback is registered for.
 */
public final class MessageSector {
    public final int firstType;
    public final int lastType;

    public MessageSector(int firstType, int lastType) {
        this.firstType = firstType;
        this.lastType = lastType;
    }
}
