/*
 * Builds lazy sequences whose values are computed one step ahead of iteration.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Builders of sequences.
 */
public final class Sequences {
    private Sequences() {
    }

    /**
     * The sequence that starts at the seed and gives each next value by applying next to the one
     * before, ending at the first null. A null seed gives an empty sequence.
     */
    public static ValueSequence generate(Object seed, kotlin.jvm.functions.Function1 next) {
        // Each iteration gets a fresh iterator that starts from the seed, so the sequence can be
        // walked more than once.
        return () -> new Iterator() {
            private Object upcoming = seed;

            @Override
            public boolean hasNext() {
                return upcoming != null;
            }

            @Override
            public Object next() {
                if (upcoming == null) {
                    throw new NoSuchElementException();
                }
                Object value = upcoming;
                // next is called as soon as a value is handed out; for example, seed 1 with x < 3
                // ? x + 1 : null yields 1, 2 and 3, and next is still called on 3.
                upcoming = next.invoke(value);
                return value;
            }
        };
    }
}
