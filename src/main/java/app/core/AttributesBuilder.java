/*
 * Collects changes in a small identity map that is created on the first set. On build it lays them
 * over a copy of the base, and that copy becomes the new base.
 */
package app.core;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Builds an attribute set from a base set and the attributes set on top of it.
 */
public final class AttributesBuilder {
    public Object base;
    public Object pending;

    public AttributesBuilder(AttributeSet base) {
        this.base = base;
    }

    public AttributesBuilder set(Object key, Object value) {
        if (pending == null) {
            pending = new IdentityHashMap<Object, Object>(4);
        }
        ((Map<Object, Object>) pending).put(key, value);
        return this;
    }

    /** Merges the pending attributes into the base; later builds start from the merged set. */
    public AttributeSet build() {
        if (pending != null) {
            // Copying leaves the earlier set unchanged; pending entries win over base entries that
            // have the same key.
            Map<Object, Object> merged = new IdentityHashMap<>(((AttributeSet) base).data);
            merged.putAll((Map<Object, Object>) pending);
            base = new AttributeSet(merged);
            // A second build with no new set in between returns the same instance.
            pending = null;
        }
        return (AttributeSet) base;
    }
}
