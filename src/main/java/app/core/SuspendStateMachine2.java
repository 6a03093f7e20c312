/*
 * Continuation state for SuspendingOperation.run: the fields keep its locals across suspensions.
 * invokeSuspend stores the resumed result, sets the sign bit of label, then calls run again with
 * null arguments and this continuation.
 */
package app.core;

public final class SuspendStateMachine2 extends BaseContinuation {
    public OperationScope scope;
    public OperationSource source;
    public OperationLock lock;
    public Object pending;
    public OperationRef ref;
    public OperationSink sink;
    public int counter;
    public Object result;
    public int label;
    public final SuspendingOperation owner;

    public SuspendStateMachine2(SuspendingOperation operation, BaseContinuation continuation) {
        super(continuation);
        this.owner = operation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SuspendingOperation.run(this.owner, null, null, null, null, null, null, this);
    }
}
