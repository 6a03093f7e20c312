/*
 * Resumes a suspend function's state machine when it continues. The resumed result goes to
 * onResult, which by default goes to resumeWithResult. A subclass must override one of these three
 * steps.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Base of the state-machine continuations of suspend functions: Kotlin's {@code ContinuationImpl}
 * under the name the files use. A subclass stores the resumed result and re-enters its suspend
 * function from {@code invokeSuspend}; the completion is the caller's continuation. Two subclasses
 * name that step {@code onResult} or {@code resumeWithResult}; the resume falls through to them.
 */
public abstract class BaseContinuation extends ContinuationImpl {

    public BaseContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // Called by the coroutine runtime with the value, or the failure wrapper, from the step it
        // waited on.
        return onResult(result);
    }

    /** The resume step under another name; a subclass overrides one of the three. */
    public Object onResult(Object result) {
        // The default passes the result on unchanged, so overriding either name is enough.
        return resumeWithResult(result);
    }

    /** The resume step under a third name. */
    public Object resumeWithResult(Object result) {
        // The throw shows when a subclass overrides none of the three steps, instead of resuming
        // with a wrong value.
        throw new UnsupportedOperationException("no resume step in " + getClass().getName());
    }
}
