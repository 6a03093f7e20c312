/*
 * Lazy sequence whose iterator calls initial once for the first element and next on the previous
 * element for each later one, stopping at the first null. Values are computed only when hasNext or
 * next asks for them. Each call to iterator starts the chain again from initial.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.sequences.Sequence;

/**
 * A generated sequence (kind 2): it starts with the value that the first function gives and
 * goes on with what the second makes of each value, up to the first null.
 */
public final class TransformSequence implements Sequence {
    public final int kind;
    public final Function0 initial;
    public final Function1 next;

    public TransformSequence(int kind, Function0 initial, Function1 next) {
        this.kind = kind;
        this.initial = initial;
        this.next = next;
    }

    @Override
    public Iterator iterator() {
        return new Iterator() {
            private Object current;
            /** -2 before the first value, 0 when the next must be computed, 1 when it is ready, -1 at the end. */
            private int state = -2;

            private void compute() {
                // Example: initial gives 1, and next maps 1 to 2 and 2 to null. The first hasNext
                // computes 1 and sets state 1. next returns 1 and sets state 0. The next hasNext
                // computes 2. Once 2 is taken, computing again yields null and sets state -1.
                current = state == -2 ? initial.invoke() : next.invoke(current);
                state = current == null ? -1 : 1;
            }

            @Override
            public boolean hasNext() {
                if (state == -2 || state == 0) {
                    compute();
                }
                // Once state is -1, hasNext keeps returning false without calling either function
                // again.
                return state == 1;
            }

            @Override
            public Object next() {
                // Calling next without hasNext first still works, because hasNext runs the
                // computation.
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                // Setting state 0 defers the next computation until it is asked for, so next is
                // never applied to an element early.
                state = 0;
                return current;
            }
        };
    }
}
