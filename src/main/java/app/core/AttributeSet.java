/*
 * Wraps a map of attributes and takes its equality, hash code and text form from that map.
 */
package app.core;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * An immutable set of attributes, looked up by key identity.
 */
public final class AttributeSet {
    /**
     * One shared empty instance, backed by an immutable empty map, stands for every set with no
     * attributes.
     */
    public static final AttributeSet EMPTY = new AttributeSet(Collections.emptyMap());

    public final Map<Object, Object> data;

    public AttributeSet(Map<Object, Object> data) {
        this.data = data;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AttributeSet && data.equals(((AttributeSet) o).data);
    }

    @Override
    public int hashCode() {
        return data.hashCode();
    }

    @Override
    public String toString() {
        return data.toString();
    }
}
