/*
 * Resolves items and keys for a lazily built list whose content is split into intervals. A global
 * index is mapped to its interval and a local offset, and the interval's factories produce the
 * item or key from that offset. Key lookup tries a cached window first, then the interval's key
 * factory, then a DefaultKey built from the index. Equality and hash depend only on the interval
 * content.
 */
package app.core;

public final class LazyItemPager {
    public final Holder cache;
    public final IntervalContent holder;
    public final RangePair range;
    public final ListState source;

    public LazyItemPager(ListState source, IntervalContent holder, RangePair range, Holder cache) {
        this.source = source;
        this.holder = holder;
        this.range = range;
        this.cache = cache;
    }

    public final Object getItem(int index) {
        IntervalContent content = this.holder;
        // getClass serves as a null check on the content holder.
        content.getClass();
        Interval interval = content.intervals.intervalAt(index);
        // For an interval starting at 20, index 23 becomes local index 3 for the factory.
        int localIndex = index - interval.startIndex;
        return ((IndexMapper) interval.content.typeFactory).map(localIndex);
    }

    public final int getCount() {
        IntervalContent content = this.holder;
        content.getClass();
        return content.intervals.size;
    }

    public final Object getItemOrPlaceholder(int index) {
        Holder cached = this.cache;
        Object[] keys = (Object[]) cached.keys;
        // With firstIndex 10 and five cached keys, indexes 10 to 14 hit the cache. Index 9 or 15
        // falls through to the factory, as does a null cache entry.
        int offset = index - cached.firstIndex;
        Object obj;
        if (offset >= 0) {
            Checks.checkNotNull("<this>", keys);
            if (offset <= keys.length - 1) {
                obj = keys[offset];
            } else {
                obj = null;
            }
        } else {
            obj = null;
        }
        if (obj == null) {
            IntervalContent content = this.holder;
            content.getClass();
            Interval interval = content.intervals.intervalAt(index);
            int localIndex = index - interval.startIndex;
            IndexMapper keyFactory = (IndexMapper) interval.content.keyFactory;
            if (keyFactory != null) {
                Object key = keyFactory.map(localIndex);
                if (key != null) {
                    return key;
                }
            }
            // Used when no cached key exists and the interval either has no key factory or that
            // factory returns null.
            obj = new DefaultKey(index);
        }
        return obj;
    }

    /**
     * source, range and cache are ignored, so two pagers over equal content compare equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LazyItemPager)) {
            return false;
        }
        IntervalContent other = ((LazyItemPager) obj).holder;
        return Checks.areEqual(this.holder, other);
    }

    @Override
    public final int hashCode() {
        return this.holder.hashCode();
    }
}
