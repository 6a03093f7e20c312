/*
 * An immutable pair of an untyped key and an untyped value, each stored as given.
 */
package app.core;

/**
 * An item a fetcher loaded: its key and its value.
 */
public final class FetchItem {
    public final Object key;
    public final Object value;

    public FetchItem(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
