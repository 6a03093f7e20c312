/*
 * A Kotlin Sequence that yields nothing: every iteration gets Collections' empty iterator, whose
 * next throws NoSuchElementException.
 */
package app.core;

import java.util.Collections;
import java.util.Iterator;

import kotlin.sequences.Sequence;

/** The sequence with no elements. */
public final class EmptySequence implements Sequence {
    public static final EmptySequence INSTANCE = new EmptySequence();

    private EmptySequence() {
    }

    @Override
    public Iterator iterator() {
        return Collections.emptyIterator();
    }
}
