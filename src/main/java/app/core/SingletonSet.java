/*
 * Holds exactly one non-null element, and contains, hashCode, size, iteration and copying all
 * answer from that single element.
 */
package app.core;

/**
 * {@link java.util.Set} implementation containing a single element.
 */

public final class SingletonSet extends FrozenSet {
    public final transient Object element;
    public SingletonSet(Object object) {
        object.getClass(); // fails fast on null
        this.element = object;
    }

    @Override
    public final Collectors asImmutableList() {
        return Collectors.of(this.element);
    }

    @Override
    public final boolean contains(Object object) {
        // The stored element is never null, so contains(null) returns false instead of throwing.
        return this.element.equals(object);
    }


    @Override
    public final int copyIntoArray(Object[] objectArray, int n) {
        // Writes at position n and returns the next index; the caller must provide room.
        objectArray[n] = this.element;
        return n + 1;
    }

    @Override
    public final int hashCode() {
        // Matches a set's hash, which is the sum of its element hashes.
        return this.element.hashCode();
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final ElementIterator iterator() {
        return new SingleElementIterator(this.element);
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final String toString() {
        return "[" + this.element.toString() + "]";
    }
}
