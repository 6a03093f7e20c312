/*
 * One step of a coroutine-context fold: it drops the element's key from the context built so far,
 * then appends the element, so a later element replaces an earlier one with the same key and ends
 * up last.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * The step of a context fold that adds one element to the context built so far, replacing an
 * element with the same key. Mode 18 is that step.
 */
public final class ContextFoldLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int mode;

    public ContextFoldLambda(int mode) {
        this.mode = mode;
    }

    @Override
    public Object invoke(Object acc, Object element) {
        CoroutineContext context = (CoroutineContext) acc;
        CoroutineContext.Element added = (CoroutineContext.Element) element;
        CoroutineContext rest = context.minusKey(added.getKey());
        // Both Kotlin's empty context and this package's empty context count as empty, so the
        // element is returned alone rather than joined to nothing.
        if (rest == EmptyCoroutineContext.INSTANCE || rest == EmptyExecutionContext.INSTANCE) {
            return added;
        }
        // Adding rest to Kotlin's empty context gives rest itself, and added is appended after it;
        // for example, folding A then B yields A followed by B.
        return EmptyCoroutineContext.INSTANCE.plus(rest).plus(added);
    }
}
