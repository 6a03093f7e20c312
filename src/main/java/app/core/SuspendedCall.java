/*
 * Bridges a Java callback into a coroutine: the callback calls resumeWith once, and the outcome is
 * kept in result and forwarded to the waiting completion, whose context this call also reports.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * A coroutine call waiting on a Java callback: it is resumed once, with the result or the
 * failure, and hands it to its completion.
 */
public class SuspendedCall implements Continuation<Object> {
    public final Continuation<Object> completion;
    public Object result;

    public SuspendedCall(Continuation<Object> completion) {
        this.completion = completion;
    }

    @Override
    public CoroutineContext getContext() {
        // With no completion the call reports the empty context, so getContext never returns null.
        return completion != null ? completion.getContext() : EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public void resumeWith(Object result) {
        // The outcome is stored before it is forwarded, so it can still be read after the
        // completion has run, and also when there is no completion.
        this.result = result;
        if (completion != null) {
            completion.resumeWith(result);
        }
    }
}
