/*
 * Holds a non-null key, the non-null result of BitmapReference.copyOf on the given config, a
 * callback, and a mutable index and released flag that start at 0 and false.
 */
package app.core;

import java.util.Objects;

public final class Subscription {

    public final Object key;
    public final BitmapReference config;

    public final MultiTypeHolder callback;
    public int index;
    public boolean released;

    public Subscription(Object key, BitmapReference config, MultiTypeHolder callback, int index) {
        this.key = Objects.requireNonNull(key);
        this.config = Objects.requireNonNull(BitmapReference.copyOf(config));
        // The index argument is not used; the index always starts at 0.
        this.index = 0;
        this.released = false;
        this.callback = callback;
    }
}
