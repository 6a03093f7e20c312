/*
 * Continuation that resumes its owner's suspending call.
 */
package app.core;

import kotlin.coroutines.Continuation;

public final class SuspendCallContinuation extends BaseContinuation {
    public Object savedValue;
    public Object savedResult;
    public int stateLabel;
    public final SuspendOwner owner;
    public SuspendOwner delegate;

	public SuspendCallContinuation(SuspendOwner owner, Continuation continuation) {
		super(continuation);
		this.owner = owner;
	}

    @Override
    public final Object invokeSuspend(Object result) {
        savedResult = result;
        // The high bit is set on the label, and the owner's execute is called again with this
        // continuation holding the result.
        stateLabel |= 0x80000000;
        return owner.execute(null, this);
    }
}
