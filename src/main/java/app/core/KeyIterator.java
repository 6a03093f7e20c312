/*
 * Forwards hasNext and next to a wrapped iterator stored as Object and cast back on each call;
 * remove keeps Iterator's default, which throws UnsupportedOperationException.
 */
package app.core;

import java.util.Iterator;

/**
 * An iterator that hands on the elements of the iterator it wraps, its delegate.
 */
public class KeyIterator implements Iterator {
    public final Object delegate;

    public KeyIterator(Iterator delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean hasNext() {
        return ((Iterator) delegate).hasNext();
    }

    @Override
    public Object next() {
        return ((Iterator) delegate).next();
    }
}
