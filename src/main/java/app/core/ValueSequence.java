package app.core;

import java.util.Iterator;

/**
 * A lazily computed sequence of values, walked through its iterator.
 */
public interface ValueSequence extends kotlin.sequences.Sequence {
    @Override
    Iterator iterator();
}
