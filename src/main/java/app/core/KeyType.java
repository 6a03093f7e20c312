/*
 * Gives the key kinds one shared constant for the key without text.
 */
package app.core;

/**
 * The kind of key a client or cache entry is made with; {@link #NONE} is the key without text.
 */
public interface KeyType {
    KeyType NONE = TextKey.EMPTY;
}
