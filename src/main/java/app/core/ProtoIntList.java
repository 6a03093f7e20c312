/*
 * Extends the raw ProtoList with an int-taking add for repeated int fields.
 */
package app.core;

/**
 * A repeated int field's list, which takes values without boxing.
 */
public interface ProtoIntList extends ProtoList {
    void addInt(int value);
}
