/*
 * An immutable record that HashFunctions.offerCandidate builds and places in its priority queue,
 * where the queue's comparator decides its order.
 */
package app.core;

/**
 * One hashed token window: its rolling hash, the text it was made from and the token count of
 * the line it came from.
 */
public final class HashEntry {
    public final long value;
    public final String text;
    public final int tokenCount;

    public HashEntry(long value, String text, int tokenCount) {
        this.value = value;
        this.text = text;
        this.tokenCount = tokenCount;
    }
}
