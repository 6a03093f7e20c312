/*
 * Holds an immutable, serializable key/value map entry; setValue always throws
 * UnsupportedOperationException.
 */
package app.core;

import java.io.Serializable;

public final class ImmutableEntry extends ImmutableEntryBase implements Serializable {
    public final Object key;
    public final Object value;

    public ImmutableEntry(Object key, Object value) {
        super(0);
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final Object setValue(Object newValue) {
        throw new UnsupportedOperationException();
    }
}
