/*
 * Read-only Map over a BaseMap. Lookups, size, equality, hashing and toString go to the parent on
 * each call, so the view shows changes made through the parent. Every mutating Map method throws
 * UnsupportedOperationException. The key set, value collection and entry set views are built on
 * first request and then reused from fields.
 */
package app.core;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class ReadOnlyMapView implements Map, MapMarker {
    public final BaseMap parent;
    public EntrySetView3 keySetCache;
    public ValuesView valuesCache;
    public EntrySetView3 entrySetCache;

    /**
     * The parent is checked by Checks.requireParameter before it is stored, and this view never
     * replaces it.
     */
    public ReadOnlyMapView(BaseMap baseMap) {
        Checks.requireParameter("parent", baseMap);
        this.parent = baseMap;
    }

    @Override
    public final void clear() {
        // The default Map methods are overridden too, so each fails at once with this message
        // rather than through put or remove.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object compute(Object object, BiFunction biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object computeIfAbsent(Object object, Function function) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object computeIfPresent(Object object, BiFunction biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean containsKey(Object object) {
        return this.parent.containsKey(object);
    }

    @Override
    public final boolean containsValue(Object object) {
        return this.parent.containsValue(object);
    }

    @Override
    public final Set entrySet() {
        // Lazy cache: the first call builds an EntrySetView3 in mode 0 over the parent, and later
        // calls return that same object.
        Set set2 = this.entrySetCache;
        if (set2 != null) {
            return set2;
        }
        this.entrySetCache = new EntrySetView3(this.parent, 0);
        return this.entrySetCache;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        Class class_ = this.getClass();
        // Equal only to another ReadOnlyMapView of exactly this class, not to any Map, and only
        // when the parents are equal. A null argument gives a null class and so never matches.
        if (class_ == (object != null ? object.getClass() : null)) {
            return Checks.areEqual(this.parent, ((ReadOnlyMapView) object).parent);
        }
        return false;
    }

    @Override
    public final Object get(Object object) {
        return this.parent.get(object);
    }

    @Override
    public final int hashCode() {
        // The hash is the parent's, consistent with equals comparing parents.
        return this.parent.hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return this.parent.isEmpty();
    }

    @Override
    public final Set keySet() {
        Set set2 = this.keySetCache;
        if (set2 != null) {
            return set2;
        }
        // Same cache pattern as entrySet, but mode 1 builds the key view.
        this.keySetCache = new EntrySetView3(this.parent, 1);
        return this.keySetCache;
    }

    @Override
    public final Object merge(Object object, Object object2, BiFunction biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object put(Object object, Object object2) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void putAll(Map map) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object putIfAbsent(Object object, Object object2) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object remove(Object object) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object replace(Object object, Object object2) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void replaceAll(BiFunction biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final int size() {
        // Size reads the parent's count field directly.
        return this.parent.count;
    }

    @Override
    public final String toString() {
        return this.parent.toString();
    }

    @Override
    public final Collection values() {
        ValuesView collection = this.valuesCache;
        if (collection != null) {
            return collection;
        }
        // Built once over the parent and reused on later calls.
        this.valuesCache = new ValuesView(this.parent);
        return this.valuesCache;
    }

    @Override
    public final boolean remove(Object object, Object object2) {
        // The two- and three-argument remove and replace overloads throw like the other mutators.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean replace(Object object, Object object2, Object object3) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
