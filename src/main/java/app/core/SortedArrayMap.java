/*
 * Map of Comparable keys that keeps up to 16 entries in a sorted array and the rest in a TreeMap
 * overflow. Lookups binary-search the array first and fall back to the overflow map. Inserting
 * into a full array pushes its largest entry into overflow, and removal pulls the smallest
 * overflow entry back, so array keys stay below every overflow key. Each mutator checks readOnly
 * first, and the overflow map starts as the shared empty map until the first write to it.
 */
package app.core;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public final class SortedArrayMap
    extends AbstractMap {
   /**
    * Built by entrySet on first use and reused; volatile so that other threads see the published
    * view.
    */
   public volatile EntrySetView2 entrySetCache;
   /**
    * Gets 16 slots on the first new key; it is null before that and again after clear.
    */
   public Object[] entries;
   public int entryCount;
   public boolean readOnly;
   public Map overflowMap;
   public Map descendingOverflow;

   {
      // Both fields start as the shared Collections.emptyMap(); mutableOverflowMap replaces them
      // on first write.
      this.overflowMap = this.descendingOverflow = Collections.emptyMap();
   }

   public SortedArrayMap() {
   }

   // Returns the index of the key in the array, or -(insertion point + 1) if absent.
   public int indexOf(Comparable key) {
      int left = 0;
      int right = entryCount - 1;
      // Compares with the last entry first, so keys added in ascending order skip the binary
      // search: with 3 entries, a larger key returns -4, which decodes to insertion point 3.
      if (right >= 0) {
         int cmp = key.compareTo(((SortedEntry)this.entries[right]).key);
         if (cmp > 0) {
            return -(right + 1) - 1;
         }

         if (cmp == 0) {
            return right;
         }

      }
      while (left <= right) {
         // The sum cannot overflow, because the count stays at most 16.
         int mid = (left + right) / 2;
         int cmp = key.compareTo(((SortedEntry)this.entries[mid]).key);
         if (cmp < 0) {
            right = mid - 1;
         } else if (cmp > 0) {
            left = mid + 1;
         } else {
            return mid;
         }
      }
      // A key between entries 0 and 1 ends with left equal to 1 and returns -2.
      return -(left + 1);
   }

   public void checkMutable() {
      if (this.readOnly) {
         throw new UnsupportedOperationException();
      }
   }

   public Set overflowEntrySet() {
      return (Set) (overflowMap.isEmpty() ? Collections.emptySet() : this.overflowMap.entrySet());
   }

   public SortedEntry entryAt(int index) {
      // Only the upper bound is checked; a negative index fails at the array access instead.
      if (index < entryCount) {
         return (SortedEntry) this.entries[index];
      } else {
         throw new ArrayIndexOutOfBoundsException(index);
      }
   }

   // Replaces the shared empty overflow map with a TreeMap on first use.
   public SortedMap mutableOverflowMap() {
      this.checkMutable();
      // Replaces only the shared empty map; a TreeMap that is already installed is kept even when
      // it is empty.
      if (this.overflowMap.isEmpty() && !(this.overflowMap instanceof TreeMap)) {
         this.overflowMap = new TreeMap();
         // The descending view is backed by the same TreeMap, so it stays current without being
         // rebuilt.
         this.descendingOverflow = ((NavigableMap) this.overflowMap).descendingMap();
      }

      return (SortedMap) this.overflowMap;
   }

   public Object removeAt(int index) {
      this.checkMutable();
      Object old = ((SortedEntry) entries[index]).value;
      // Shifts the later entries left by one: with 5 entries, removing index 1 copies indices 2 to
      // 4 into 1 to 3.
      System.arraycopy(entries, index + 1, entries, index, entryCount - index - 1);
      --entryCount;
      // Refill the freed slot with the smallest overflow entry
      if (!this.overflowMap.isEmpty()) {
         // The TreeMap iterator yields the smallest key first, which keeps every array key below
         // every overflow key.
         Iterator ofi = mutableOverflowMap().entrySet().iterator();
         Map.Entry entry = (Map.Entry) ofi.next();
         this.entries[entryCount] = new SortedEntry(this, (Comparable) entry.getKey(), entry.getValue());
         ++entryCount;
         ofi.remove();
      }
      return old;
   }

   public Object putEntry(Comparable key, Object value) {
      this.checkMutable();
      int index = this.indexOf(key);
      if (index >= 0) {
         // An existing key keeps its slot; only the value changes, and the result of setValue is
         // returned.
         return ((SortedEntry) this.entries[index]).setValue(value);
      } else {
         this.checkMutable();
         if (this.entries == null) {
            this.entries = new Object[16];
         }

         // Decodes the insertion point: -4 becomes 3.
         index = -(index + 1);
         // An insertion point of 16 can occur only with a full array and a key larger than all of
         // its keys, so the key goes straight to overflow.
         if (index >= 16) {
            return mutableOverflowMap().put(key, value);
         } else {
            // Array is full: move the last entry to the overflow map
            if (entryCount == 16) {
               // The largest array entry moves to overflow before the shift, so the array never
               // holds more than 16 entries.
               SortedEntry lastEntry = (SortedEntry) this.entries[15];
               --entryCount;
               mutableOverflowMap().put(lastEntry.key, lastEntry.value);
            }

            // Copies up to the end of the array, not just to entryCount; the last slot falls off,
            // which is the entry already moved to overflow when the array was full.
            System.arraycopy(entries, index, entries, index + 1, entries.length - index - 1);
            this.entries[index] = new SortedEntry(this, key, value);
            ++entryCount;
            return null;
         }
      }
   }

   @Override
   public void clear() {
      this.checkMutable();
      // Drops the array entirely; the next put allocates a new one.
      if (entryCount != 0) {
         this.entries = null;
         this.entryCount = 0;
      }

      if (!this.overflowMap.isEmpty()) {
         this.overflowMap.clear();
      }
   }

   @Override
   public boolean containsKey(Object keyObject) {
      // A key that is not Comparable throws ClassCastException here.
      Comparable key = (Comparable) keyObject;
      return this.indexOf(key) >= 0 || this.overflowMap.containsKey(key);
   }

   @Override
   public Set entrySet() {
      if (this.entrySetCache == null) {
         this.entrySetCache = new EntrySetView2(3, this);
      }

      return this.entrySetCache;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SortedArrayMap)) {
         // Against other Map types, falls back to AbstractMap's entry-by-entry comparison.
         return super.equals(other);
      } else {
         SortedArrayMap another = (SortedArrayMap) other;
         int size = this.size();
         if (size != another.size()) {
            return false;
         } else if (this.entryCount != another.entryCount) {
            return this.entrySet().equals(another.entrySet());
         } else {
            for (int i = 0; i < entryCount; ++i) {
               if (!this.entryAt(i).equals(another.entryAt(i))) {
                  return false;
               }
            }

            // When size equals entryCount, both overflow maps are empty, so matching array entries
            // settle it.
            return size == entryCount ? true : this.overflowMap.equals(another.overflowMap);
         }
      }
   }

   @Override
   public Object get(Object keyObject) {
      Comparable key = (Comparable) keyObject;
      int index = this.indexOf(key);
      return index >= 0 ? ((SortedEntry) entries[index]).value : overflowMap.get(key);
   }

   @Override
   public int hashCode() {
      int hash = 0;
      for (int i = 0; i < entryCount; ++i) {
         // Summing makes the result independent of whether an entry sits in the array or in the
         // overflow map.
         hash += this.entries[i].hashCode();
      }
      if (this.overflowMap.size() > 0) {
         return this.overflowMap.hashCode() + hash;
      }
      return hash;
   }

   @Override
   public Object put(Object key, Object value) {
      return this.putEntry((Comparable) key, value);
   }

   @Override
   public Object remove(Object keyObject) {
      this.checkMutable();
      Comparable key = (Comparable) keyObject;
      int index = this.indexOf(key);
      if (index >= 0) {
         return removeAt(index);
      } else {
         // A key missing from the array can only be in overflow; removing it there leaves
         // entryCount unchanged.
         return overflowMap.isEmpty() ? null : overflowMap.remove(key);
      }
   }

   @Override
   public int size() {
      return entryCount + overflowMap.size();
   }
}
