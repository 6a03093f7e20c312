/*
 * Array-backed list that tracks how many leading slots are in use. When the array is full it grows
 * through CapacityMath.grow. Every mutator calls checkMutable from the base class first and
 * increments modCount, and reads validate indices against count rather than capacity.
 */
package app.core;

import java.util.Arrays;
import java.util.RandomAccess;

public final class GrowableArrayList extends GuardedAbstractList implements RandomAccess {
	public static final Object[] EMPTY_ARRAY = new Object[0];
	/**
	 * Shared empty instance, created with isMutable false so that mutators are rejected by
	 * checkMutable.
	 */
	public static final GrowableArrayList EMPTY_LIST = new GrowableArrayList(EMPTY_ARRAY, 0, false);

	public Object[] elements;
	/**
	 * Always at most elements.length; slots at and past count hold no list elements.
	 */
	public int count;

	public GrowableArrayList(final Object[] elements, final int count, final boolean isMutable) {
		super(isMutable);
		this.elements = elements;
		this.count = count;
	}

	@Override
	public boolean add(final Object value) {
		checkMutable();
		if ( count == elements.length ) {
			final int newCapacity = CapacityMath.grow(elements.length, 3, 2, 1, 10);
			elements = Arrays.copyOf(elements, newCapacity);
		}
		elements[count++] = value;
		modCount++;
		return true;
	}

	@Override
	public void add(final int index, final Object value) {
		checkMutable();
		// index == count is allowed and appends at the end.
		if ( index < 0 || index > count ) {
			throw new IndexOutOfBoundsException(CommonUtils.buildPairString(index, count, "Index:", ", Size:"));
		}
		// When there is room, shifts in place: inserting x at 1 into [a,b,c] with capacity 4 gives
		// [a,x,b,c].
		if ( count < elements.length ) {
			System.arraycopy(elements, index, elements, index + 1, count - index);
		} else {
			final Object[] newArray = new Object[CapacityMath.grow(elements.length, 3, 2, 1, 10)];
			// When full, copies into the larger array in two pieces that leave the gap at index,
			// avoiding a second shift.
			System.arraycopy(elements, 0, newArray, 0, index);
			System.arraycopy(elements, index, newArray, index + 1, count - index);
			elements = newArray;
		}
		elements[index] = value;
		count++;
		modCount++;
	}

	public void checkIndex(final int index) {
		if ( index < 0 || index >= count ) {
			throw new IndexOutOfBoundsException(CommonUtils.buildPairString(index, count, "Index:", ", Size:"));
		}
	}

	@Override
	public Object get(final int index) {
		checkIndex(index);
		return elements[index];
	}

	@Override
	public GuardedList truncate(final int newCapacity) {
		// The new capacity must hold every element. The result is a mutable copy, and a capacity
		// of 0 (only possible when empty) reuses EMPTY_ARRAY.
		if ( newCapacity < count ) throw new IllegalArgumentException();
		return new GrowableArrayList(newCapacity == 0 ? EMPTY_ARRAY : Arrays.copyOf(elements, newCapacity), count, true);
	}

	@Override
	public Object remove(final int index) {
		checkMutable();
		checkIndex(index);
		final Object value = elements[index];
		// Removing the last element needs no shift.
		if ( index < count - 1 ) {
			System.arraycopy(elements, index + 1, elements, index, count - index - 1);
		}
		count--;
		modCount++;
		return value;
	}

	@Override
	public Object set(final int index, final Object value) {
		checkMutable();
		checkIndex(index);
		final Object old = elements[index];
		elements[index] = value;
		modCount++;
		return old;
	}

	@Override
	public int size() {
		return count;
	}
}
