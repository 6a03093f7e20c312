/*
 * Helpers that bridge iterators, Kotlin sequences and lists. toList drains a sequence and picks
 * the smallest list shape for its size. asFlow wraps an iterator as a generated sequence.
 * flowOrEmpty starts a transformed sequence from a seed value, or gives an empty sequence when the
 * seed is null.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.sequences.Sequence;

public abstract class SequenceUtils extends SequenceBase {
    public static List toList(Sequence sequence) {
        Iterator it = sequence.iterator();
        // Zero elements return the shared EmptyList and one goes through Lists.listOf. Only two or
        // more elements fill a new ArrayList.
        if (!it.hasNext()) {
            return EmptyList.INSTANCE;
        }
        Object next = it.next();
        if (!it.hasNext()) {
            return Lists.listOf(next);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(next);
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        return arrayList;
    }

    public static Sequence asFlow(final Iterator iterator) {
        // A null iterator is rejected before any sequence is built, with the argument reported as
        // <this>.
        Checks.requireNonNull("<this>", iterator);
        IteratorFunction iteratorFunction = new IteratorFunction(1, iterator);
        return new GeneratorSequence(iteratorFunction);
    }

    public static Sequence flowOrEmpty(final Object obj, final Function1 function1) {
        return obj == null ? EmptySequence.INSTANCE : new TransformSequence(2, new ValueProvider(12, obj), function1);
    }

    /**
     * Within this class ValueProvider names the function that gives one fixed value (kind 12, the
     * first value of a generated sequence). It is not the {@code app.core.ValueProvider} interface.
     */
    public static final class ValueProvider implements kotlin.jvm.functions.Function0 {
        /**
         * Stored only. invoke ignores kind and returns value on every call.
         */
        public final int kind;
        public final Object value;

        public ValueProvider(int kind, Object value) {
            this.kind = kind;
            this.value = value;
        }

        @Override
        public Object invoke() {
            return value;
        }
    }
}
