/*
 * Pairs a list key with its content; both are fixed when the entry is made.
 */
package app.core;

/**
 * One entry of a keyed list: its key and the content composed for it.
 */
public final class KeyedEntry extends Entry {
    public final Object key;
    public final ComposableContent content;

    public KeyedEntry(Object key, ComposableContent content) {
        this.key = key;
        this.content = content;
    }
}
