/*
 * A Kotlin Function0 that returns the same iterator on every call, so a sequence built on it can
 * be walked only once.
 */
package app.core;

import kotlin.jvm.functions.Function0;

/** A function that gives its iterator (kind 1), the source of a sequence over that iterator. */
public final class IteratorFunction implements Function0 {
    public final int kind;
    public final java.util.Iterator iterator;

    public IteratorFunction(int kind, java.util.Iterator iterator) {
        this.kind = kind;
        this.iterator = iterator;
    }

    @Override
    public Object invoke() {
        return iterator;
    }
}
