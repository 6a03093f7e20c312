/*
 * Immutable pair of an adaptation kind and the content block it wraps, both fixed at construction.
 */
package app.core;

/**
 * Adapts an item's content block to the form the interval list calls; kind tells which adaptation
 * (2 for a single item that ignores its index).
 */
public final class ContentAdapter {
    public final int kind;
    public final ComposableBlock content;

    public ContentAdapter(int kind, ComposableBlock content) {
        this.kind = kind;
        this.content = content;
    }
}
