/*
 * Provides an abstract read-only List whose behaviour is derived from the subclass's size and
 * index-based get, with random access assumed. The index-based mutators shown here throw
 * UnsupportedOperationException, while search, equality, hashing, sub-lists and iteration are all
 * built on get. Static factories wrap arrays and return the shared EmptyValues.EMPTY for zero
 * length, and every empty list hands out one shared iterator.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.RandomAccess;

public abstract class ImmutableList3 extends ImmutableCollectionBase implements List, RandomAccess {
   /**
    * Shared iterator over EMPTY at position 0, handed out by listIterator for any empty list so no
    * per-call allocation occurs.
    */
   public static final EmptyList EMPTY_ITERATOR = new EmptyList(EmptyValues.EMPTY, 0);

   /**
    * A zero length returns the shared empty list and ignores elements; otherwise the array is
    * wrapped with the given length, which may be shorter than the array.
    */
   public static EmptyValues fromArray(Object[] elements, int length) {
      return length == 0 ? EmptyValues.EMPTY : new EmptyValues(elements, length);
   }

   public static ImmutableList3 copyOf(ArrayList list) {
      // ArrayList.toArray returns a new array, so later changes to list do not reach the returned
      // list.
      Object[] elements = list.toArray();
      int length = elements.length;
      // The copied elements pass through ArrayChecks.checkElementsNotNull before wrapping;
      // hashCode below calls hashCode on every element.
      ArrayChecks.checkElementsNotNull(elements, length);
      return fromArray(elements, length);
   }

   @Override
   public final void add(int index, Object element) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean addAll(int index, Collection elements) {
      throw new UnsupportedOperationException();
   }

   @Override
   public int copyInto(Object[] target) {
      int size = this.size();
      for (int i = 0; i < size; i++) {
         target[i] = this.get(i);
      }

      return size;
   }

   @Override
   public final boolean contains(Object element) {
      boolean found;
      if (this.indexOf(element) >= 0) {
         found = true;
      } else {
         found = false;
      }

      return found;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (other != this) {
         if (other instanceof List) {
            List otherList = (List)other;
            int size = this.size();
            if (size == otherList.size()) {
               // Sizes already match here, so a RandomAccess peer is compared index by index and
               // the first unequal pair gives false.
               if (otherList instanceof RandomAccess) {
                  for (int i = 0; i < size; i++) {
                     if (!Objects.equals(this.get(i), otherList.get(i))) {
                        result = false;
                        return result;
                     }
                  }

                  result = true;
                  return result;
               }

               EmptyList ownIterator = this.listIterator(0);
               Iterator otherIterator = otherList.iterator();

               // Otherwise both lists are walked in step: when this list runs out the result is
               // true only if the other has too, and the loop falls through to false on the first
               // unequal pair or if the other list ends first.
               do {
                  if (!ownIterator.hasNext()) {
                     result = otherIterator.hasNext() ^ true;
                     return result;
                  }
               } while (otherIterator.hasNext() && Objects.equals(ownIterator.next(), otherIterator.next()));
            }
         }

         return false;
      }

      return true;
   }

   @Override
   public final int hashCode() {
      int size = this.size();
      // Follows the List hashCode formula starting from 1: for elements with hash codes 2 and 3,
      // 1*31+2 = 33, then 33*31+3 = 1026.
      int hash = 1;

      for (int i = 0; i < size; i++) {
         hash = hash * 31 + this.get(i).hashCode();
      }

      return hash;
   }

   @Override
   public final int indexOf(Object element) {
      // A null argument is reported as absent without scanning; lastIndexOf below does the same.
      if (element == null) {
         return -1;
      } else {
         int size = this.size();

         for (int i = 0; i < size; i++) {
            if (element.equals(this.get(i))) {
               return i;
            }
         }

         return -1;
      }
   }

   @Override
   public final Iterator iterator() {
      return this.listIterator(0);
   }

   @Override
   public final int lastIndexOf(Object element) {
      if (element == null) {
         return -1;
      } else {
         for (int i = this.size() - 1; i >= 0; i--) {
            if (element.equals(this.get(i))) {
               return i;
            }
         }

         return -1;
      }
   }

   @Override
   public final ImmutableList3 asImmutableList() {
      return this;
   }

   @Override
   public final ListIterator listIterator() {
      return this.listIterator(0);
   }

   @Override
   public final Object remove(int index) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final Object set(int index, Object element) {
      throw new UnsupportedOperationException();
   }

   @Override
   public ImmutableList3 subList(int fromIndex, int toIndex) {
      // subList(2, 5) on ten elements yields a SubListView at offset 2 with length 3; a full range
      // returns this and an empty range the shared empty list.
      LoggerRegistry.checkPositionIndexes(fromIndex, toIndex, this.size());
      int length = toIndex - fromIndex;
      if (length == this.size()) {
         return this;
      } else if (length == 0) {
         return EmptyValues.EMPTY;
      } else {
         return new SubListView(this, fromIndex, length);
      }
   }

   @Override
   public final EmptyList listIterator(int index) {
      LoggerRegistry.checkPositionIndex(index, this.size());
      // The position check runs first, so on an empty list only index 0 reaches the shared
      // EMPTY_ITERATOR.
      return this.isEmpty() ? EMPTY_ITERATOR : new EmptyList(this, index);
   }
}
