/*
 * Array-backed binary min-heap of HeapItem elements ordered by compareTo. Each item records its
 * owner and its array index, so remove can find an item without searching. add sets the owner and
 * removeAt clears it. The count lives in a volatile int accessed through SIZE_UPDATER. add,
 * removeAt, siftUp and swap all share the heap array and must keep each item's index equal to its
 * slot.
 */
package app.core;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * A heap-based priority queue implementation for {@link HeapItem} elements.
 */
public class PriorityHeap {
  public static final AtomicIntegerFieldUpdater<PriorityHeap> SIZE_UPDATER =
      AtomicIntegerFieldUpdater.newUpdater(PriorityHeap.class, "_size$volatile");

  private volatile int _size$volatile;

  public HeapItem[] heap;

  /**
   * Adds an item to the heap.
   *
   * @param element The element to add.
   */
  public final void add(HeapItem element) {
    element.setOwner((HeapOwner) this);
    HeapItem[] currentHeap = heap;
    // Capacity starts at 4 and doubles when full; for example, adding a fifth item copies the
    // array into 8 slots.
    if (currentHeap == null) {
      currentHeap = new HeapItem[4];
      heap = currentHeap;
    } else {
      if (SIZE_UPDATER.get(this) >= currentHeap.length) {
        currentHeap =
            Arrays.copyOf(
                currentHeap, SIZE_UPDATER.get(this) * 2);

        Checks.checkNotNullExpressionValue("copyOf(...)", currentHeap);
        heap = currentHeap;

      }
    }
    int i = SIZE_UPDATER.get(this);
    SIZE_UPDATER.set(this, i + 1);

    // The new item takes the first free slot, then sifts up toward the root.
    currentHeap[i] = element;
    element.index = i;
    siftUp(i);
  }

  /**
   * Removes an item from the heap.
   *
   * @param element The element to remove.
   */
  public final synchronized void remove(HeapItem element) {
    // An item with no owner is not in a heap, so removing it does nothing.
    if (element.getOwner() != null) {
      removeAt(element.index);
    }
  }

  public final HeapItem removeAt(int removedElementIndex) {
    HeapItem[] currentHeap = heap;
    Checks.checkNotNull(currentHeap);
    // The size drops first, so the new size is the index of the last element, which is the one
    // that fills the removed slot.
    SIZE_UPDATER.set(this, SIZE_UPDATER.get(this) - 1);
    reordered:
    if (removedElementIndex < SIZE_UPDATER.get(this)) {
      swap(removedElementIndex, SIZE_UPDATER.get(this));
      int parentIndex = (removedElementIndex - 1) / 2;
      if (removedElementIndex > 0) {
        HeapItem element = currentHeap[removedElementIndex];

        Checks.checkNotNull(element);
        HeapItem parent = currentHeap[parentIndex];
        Checks.checkNotNull(parent);
        // A moved-in item smaller than its parent can only need to rise; otherwise it may need to
        // sink.
        if (element.compareTo(parent) < 0) {
          swap(removedElementIndex, parentIndex);
          siftUp(parentIndex);
          break reordered; // Node was smaller than its parent. No need to sift down.
        }
      }
      // Sift down.
      while (true) {
        int leftIndex = 2 * removedElementIndex + 1;
        int rightIndex = leftIndex + 1;
        if (leftIndex >= SIZE_UPDATER.get(this)) {
          break;
        }
        HeapItem[] lowerIndex = heap;

        Checks.checkNotNull(lowerIndex);
        int indexToSwap = leftIndex;

        if (2 * removedElementIndex + 2 < SIZE_UPDATER.get(this)) {
          HeapItem right = lowerIndex[rightIndex];

          Checks.checkNotNull(right);
          HeapItem left = lowerIndex[leftIndex];

          Checks.checkNotNull(left);
          // The right child is chosen only when it is strictly smaller, so ties go to the left.
          if (right.compareTo(left) < 0) {
            indexToSwap = rightIndex;
          }
        }

        HeapItem element = lowerIndex[removedElementIndex];
        Checks.checkNotNull(element);
        HeapItem comparisonElement = lowerIndex[indexToSwap];

        Checks.checkNotNull(comparisonElement);
        // Sinking stops once the item is no larger than its smaller child.
        if (element.compareTo(comparisonElement) <= 0) {
          break;
        }

        swap(removedElementIndex, indexToSwap);
        removedElementIndex = indexToSwap;
      }
    }
    // After the swap, the removed item sits at the old last slot; it is detached, given index -1,
    // and the slot is nulled. Example: removing index 0 from three items swaps slots 0 and 2,
    // sifts down from 0, then clears slot 2.
    HeapItem currentElement = currentHeap[SIZE_UPDATER.get(this)];
    Checks.checkNotNull(currentElement);
    currentElement.setOwner(null);
    currentElement.index = -1;
    currentHeap[SIZE_UPDATER.get(this)] = null;
    return currentElement;
  }

  public final void siftUp(int index) {
    while (index > 0) {
      HeapItem[] currentHeap = heap;
      Checks.checkNotNull(currentHeap);

      int parentIndex = (index - 1) / 2;
      Comparable parent = currentHeap[parentIndex];
      Checks.checkNotNull(parent);
      HeapItem element = currentHeap[index];
      Checks.checkNotNull(element);
      // Equal keys stop the climb, so a new item never passes an equal one.
      if (parent.compareTo(element) <= 0) {
        break;
      }

      swap(index, parentIndex);
      index = parentIndex;
    }
  }

  public final void swap(int firstIndex, int secondIndex) {
    HeapItem[] data = heap;
    Checks.checkNotNull(data);

    HeapItem firstElement = data[secondIndex];
    Checks.checkNotNull(firstElement);

    HeapItem secondElement = data[firstIndex];
    Checks.checkNotNull(secondElement);

    data[firstIndex] = firstElement;
    data[secondIndex] = secondElement;
    // Both indices are rewritten so each item's index matches its slot, which remove and removeAt
    // rely on.
    firstElement.index = firstIndex;
    secondElement.index = secondIndex;
  }
}
