/*
 * Yields its element once: done flips on the first call to next and never resets.
 */
package app.core;

import java.util.NoSuchElementException;

/**
 * An iterator over exactly one element.
 */
public final class SingleElementIterator extends ElementIterator {
    public final Object element;
    public boolean done;

    public SingleElementIterator(Object element) {
        this.element = element;
    }

    @Override
    public boolean hasNext() {
        return !done;
    }

    @Override
    public Object next() {
        // A second call to next throws NoSuchElementException, as Iterator requires.
        if (done) {
            throw new NoSuchElementException();
        }
        done = true;
        return element;
    }
}
