/*
 * Filters a source lazily: each iterator pulls from a fresh source iterator only as far as the
 * next kept value, and holds that value between hasNext and next.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A sequence of the values of another one that pass a test; with keepMatching 0 it keeps those
 * that fail it instead.
 */
public final class FilteredSequence implements ValueSequence {
    public final int keepMatching;
    public final kotlin.sequences.Sequence source;
    public final kotlin.jvm.functions.Function1 predicate;

    public FilteredSequence(int keepMatching, kotlin.sequences.Sequence source, kotlin.jvm.functions.Function1 predicate) {
        this.keepMatching = keepMatching;
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public Iterator iterator() {
        Iterator inner = source.iterator();
        return new Iterator() {
            private Object upcoming;
            private boolean ready;

            @Override
            public boolean hasNext() {
                // Calling hasNext repeatedly skips no values, because the loop stops while a value
                // is ready.
                while (!ready && inner.hasNext()) {
                    Object value = inner.next();
                    // Keeps a value when the test result equals keepMatching != 0. For source 1,
                    // 2, 3 and an is-even test, keepMatching 1 yields 2, and keepMatching 0 yields
                    // 1 and 3.
                    if ((Boolean) predicate.invoke(value) == (keepMatching != 0)) {
                        upcoming = value;
                        ready = true;
                    }
                }
                return ready;
            }

            @Override
            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                ready = false;
                Object value = upcoming;
                // Drops the reference so that the iterator does not hold on to a value it has
                // returned.
                upcoming = null;
                return value;
            }
        };
    }
}
