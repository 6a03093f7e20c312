/*
 * Holds either an expected size for a sized set or a preferences string-set message; build hands
 * back the message.
 */
package app.core;

/**
 * Builds a set: the string set of a preferences value (message), or an immutable set whose hash
 * table is sized for the expected count.
 */
public final class SetBuilder {
    public final int expectedSize;
    public Object[] hashTable;
    public Object message;

    public SetBuilder(int expectedSize) {
        this.expectedSize = expectedSize;
    }

    /**
     * This form leaves expectedSize at 0 and hashTable unset.
     */
    public SetBuilder(StringSetProto message) {
        this.expectedSize = 0;
        this.message = message;
    }

    /** The string set is changed in place; nothing to copy. */
    public void ensureMutable() {
    }

    /**
     * Returns message as it is, so a builder made with only a size gives null.
     */
    public Object build() {
        return message;
    }
}
