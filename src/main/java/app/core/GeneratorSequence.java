/*
 * Adapts a function that creates an iterator into a Kotlin Sequence that can be iterated once.
 */
package app.core;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import kotlin.sequences.Sequence;

/**
 * A sequence over the iterator that its function gives. It can be walked only once: a second
 * iterator() fails, because the iterator it wraps is used up.
 */
public final class GeneratorSequence implements Sequence {
    private Function0 source;

    public GeneratorSequence(Function0 source) {
        this.source = source;
    }

    @Override
    public synchronized Iterator iterator() {
        if (source == null) {
            throw new IllegalStateException("This sequence can be consumed only once.");
        }
        Iterator iterator = (Iterator) source.invoke();
        // Clearing source releases the function and also marks the sequence as spent for the null
        // check above.
        source = null;
        return iterator;
    }
}
