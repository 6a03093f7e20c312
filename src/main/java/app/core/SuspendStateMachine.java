/*
 * Holds the state of a suspended awaitState call in its fields. resumeWithResult stores the result
 * and calls StateCollectors.awaitState again with this object.
 */
package app.core;

import kotlin.coroutines.Continuation;

public final class SuspendStateMachine extends BaseContinuation {
	public FlowSource source;
	public ValueState state;
	public boolean flag;
	public Object result;
	public int label;

	public SuspendStateMachine(Continuation continuation) {
		super(continuation);
	}

	@Override
	public final Object resumeWithResult(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return StateCollectors.awaitState(null, false, null, this);
	}
}
