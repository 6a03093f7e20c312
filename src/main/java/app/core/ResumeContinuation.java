/*
 * When resumed, this continuation stores the value in result, sets the top bit of resultLabel, and
 * calls owner.run(null, this), so run can continue from that stored state.
 */
package app.core;

import kotlin.coroutines.Continuation;

public final class ResumeContinuation extends BaseContinuation {
    public SuspendRunner source;
    public PendingWork pending;
    public Object result;
    public int resultLabel;
    public final SuspendRunner owner;

    public ResumeContinuation(SuspendRunner owner, Continuation continuation) {
        this.owner = owner;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.resultLabel |= Integer.MIN_VALUE;
        return this.owner.run(null, this);
    }
}
