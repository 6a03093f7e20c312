/*
 * Wraps a Kotlin sequence lazily. Each call to iterator opens a fresh iterator on the source, and
 * each next applies transform to the source's next value, so nothing is computed before it is
 * read.
 */
package app.core;

import java.util.Iterator;

/**
 * A sequence whose values are those of another one, each passed through a function. The mode is
 * kept from the callers; mode 1 maps each value as it is read.
 */
public final class MappedSequence implements ValueSequence {
    public final kotlin.sequences.Sequence source;
    public final kotlin.jvm.functions.Function1 transform;
    public final int mode;

    public MappedSequence(kotlin.sequences.Sequence source, kotlin.jvm.functions.Function1 transform, int mode) {
        this.source = source;
        this.transform = transform;
        this.mode = mode;
    }

    @Override
    public Iterator iterator() {
        // A new inner iterator per call lets the sequence be walked again whenever the source
        // allows that.
        Iterator inner = source.iterator();
        return new Iterator() {
            @Override
            public boolean hasNext() {
                return inner.hasNext();
            }

            @Override
            public Object next() {
                // transform runs once per read; reading past the end fails with whatever the
                // source iterator throws.
                return transform.invoke(inner.next());
            }
        };
    }
}
