/*
 * Set view over a HashMapStore whose behavior is selected by kind: 0 shows the map's entries and
 * any other value shows its keys. Lookups, size, clear and removals all go straight to the backing
 * map, so changes appear in both. Adding through the view always throws.
 */
package app.core;

import java.util.Iterator;
import java.util.Map;

public final class MapCollectionView extends AbstractSetView {
    /**
     * 0 selects the entry view; every other value selects the key view.
     */
    public final int kind;
    public final HashMapStore map;

    public MapCollectionView(int i, HashMapStore hashMapStore) {
        super(0);
        this.kind = i;
        this.map = hashMapStore;
    }

    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new EntryIterator(this.map);
            default:
                // The key view builds eight node iterators and passes them, with the map, to
                // KeyIterator.
                NodeIterator[] nodeIterators = new NodeIterator[8];
                for (int i = 0; i < 8; i++) {
                    nodeIterators[i] = new NodeKeyIterator(1);
                }
                return new KeyIterator(this.map, nodeIterators);
        }
    }

    @Override
    public final int getSize() {
        switch (this.kind) {
            case 0:
                HashMapStore hashMapStore = this.map;
                // Both kinds report the map's entry count, because each key has exactly one entry.
                return hashMapStore.size;
            default:
                HashMapStore hashMapStore2 = this.map;
                return hashMapStore2.size;
        }
    }

    public final void clear() {
        switch (this.kind) {
            case 0:
                this.map.clear();
                return;
            default:
                this.map.clear();
                return;
        }
    }

    public final boolean contains(Object obj) {
        boolean z;
        switch (this.kind) {
            case 0:
                if (!(obj instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry entry = (Map.Entry) obj;
                Object obj2 = this.map.get(entry.getKey());
                // A null from get can mean either a missing key or a key mapped to null, so
                // containsKey decides; for example, (k, null) counts as contained only when k is
                // present.
                if (obj2 == null) {
                    return entry.getValue() == null && this.map.containsKey(entry.getKey());
                }
                return obj2.equals(entry.getValue());
            default:
                if (this.map.containsKey(obj)) {
                    z = true;
                } else {
                    z = false;
                }
                return z;
        }
    }

    public final boolean remove(Object obj) {
        switch (this.kind) {
            case 0:
                boolean z = false;
                if (!(obj instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry entry = (Map.Entry) obj;
                Object key = entry.getKey();
                Object value = entry.getValue();
                HashMapStore hashMapStore = this.map;
                // Removes the entry only if the key currently maps to exactly this value.
                if (hashMapStore.remove(key, value)) {
                    z = true;
                }
                return z;
            default:
                HashMapStore hashMapStore2 = this.map;
                // Checking containsKey first lets the method return true even when the removed key
                // was mapped to null.
                if (hashMapStore2.containsKey(obj)) {
                    hashMapStore2.remove(obj);
                    return true;
                }
                return false;
        }
    }

    public final boolean add(Object obj) {
        switch (this.kind) {
            case 0:
                // The cast comes before the throw, so an argument that is not an entry raises
                // ClassCastException instead.
                Map.Entry entry = (Map.Entry) obj;
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }
}
