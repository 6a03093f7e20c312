/*
 * Provides live set views over a HashMapBase: kind 0 acts as the entry set and any other kind as
 * the key set. Each operation first asks the map for a delegate Map and, when one exists, forwards
 * to that map's own entrySet or keySet; otherwise it works on the map's arrays directly. Changes
 * made through a view change the backing map, and size and clear behave the same for both kinds.
 */
package app.core;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class MapViewSet extends AbstractSet {
    public final int kind;
    public final HashMapBase map;

    public MapViewSet(HashMapBase collection, int kind) {
        super();
        this.kind = kind;
        map = collection;
    }

    @Override
    public final void clear() {
        switch (kind) {
            case 0: {
                map.clear();
                break;
            }
            default: {
                map.clear();
                break;
            }
        }
    }

    @Override
    public final boolean contains(Object obj) {
        switch (kind) {
            case 0: {
                HashMapBase map1 = map;
                Map delegate = map1.delegateOrNull();
                boolean result = false;
                if (delegate != null) {
                    result = delegate.entrySet().contains(obj);
                } else if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    int index = map1.indexOf(entry.getKey());
                    if (index != -1) {
                        // An entry counts as present only if its key is found and the value at
                        // that index matches through safeEquals, so the same key with another
                        // value is not contained.
                        result = IntentUtils.safeEquals(map1.valueArray()[index], entry.getValue());
                    }
                }
                return result;
            }
        }
        return map.containsKey(obj);
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0: {
                HashMapBase map1 = map;
                Map map2 = map1.delegateOrNull();
                // MapIterator mode 1 is used for the entry view and mode 0 for the key view.
                Iterator map3 = map2 != null ? map2.entrySet().iterator() : new MapIterator(map1, 1);
                return map3;
            }
        }
        HashMapBase map4 = map;
        Map map5 = map4.delegateOrNull();
        Iterator map6 = map5 != null ? map5.keySet().iterator() : new MapIterator(map4, 0);
        return map6;
    }

    @Override
    public final boolean remove(Object obj) {
        switch (this.kind) {
            case 0: {
                HashMapBase map1 = this.map;
                Map delegate = map1.delegateOrNull();
                boolean updated = false;
                if (delegate != null) {
                    return delegate.entrySet().remove(obj);
                }
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    // While needsAllocation reports true the entry is treated as absent.
                    if (map1.needsAllocation()) {
                        return false;
                    }
                    int hash = map1.hashMask();
                    // Both key and value are passed, so an entry whose key matches but whose value
                    // differs stays; the result is the emptied index or -1.
                    int idx = UriCopier.removeEntry(entry.getKey(), entry.getValue(), hash, Objects.requireNonNull(map1.table), map1.entryArray(), map1.keyArray(), map1.valueArray());
                    if (idx == -1) {
                        return false;
                    }
                    // moveLastEntry fills the emptied slot from the last entry, then the count
                    // drops by one and metadata grows by 32.
                    map1.moveLastEntry(idx, hash);
                    map1.entryCount--;
                    map1.metadata += 32;
                    updated = true;
                }
                return updated;
            }
            default: {
                HashMapBase map1$1 = this.map;
                Map delegate1 = map1$1.delegateOrNull();
                boolean updated1 = false;
                if (delegate1 != null) {
                    Set keySet = delegate1.keySet();
                    updated1 = keySet.remove(obj);
                } else if (map1$1.removeKey(obj) != HashMapBase.NOT_FOUND) {
                    updated1 = true;
                }
                return updated1;
            }
        }
    }

    @Override
    public final int size()
    {
        switch (this.kind) {
            case 0: {
                return this.map.size();

            }
            default: {
                return this.map.size();
            }
        }
    }
}
