/*
 * Forwards get to the source provider when one is set; the one-argument constructor leaves source
 * null.
 */
package app.core;

/**
 * A provider that takes the value of another provider, or a fixed index when it has none
 * (the index also tells which object graph slot it fills).
 */
public final class IndexedFactory implements Provider2 {
    public final Provider2 source;
    public final int index;

    public IndexedFactory(Provider2 source, int index) {
        this.source = source;
        this.index = index;
    }

    public IndexedFactory(int index) {
        this(null, index);
    }

    @Override
    public Object get() {
        // Without a source, the int index is returned boxed as an Integer, so an index of 4 gives
        // Integer 4.
        return source != null ? source.get() : index;
    }
}
