/*
 * Resumption frame for SessionLoader.load: invokeSuspend stores the resumed result, sets the sign
 * bit of label, and re-enters load with this frame.
 */
package app.core;

import kotlin.coroutines.Continuation;

public final class CoroutineStateMachine extends BaseContinuation {
    public SessionHolder holder;
    public int label;
    public Object result;

    public CoroutineStateMachine(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SessionLoader.load(null, null, this);
    }
}
