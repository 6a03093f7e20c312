/*
 * Continuation frame that stores the resumed result and re-enters owner.run with itself. Setting
 * the sign bit of labelState marks that call as a resumption rather than a first entry.
 */
package app.core;

public final class ResumableContinuation extends BaseContinuation {
    public SpilledState callerRef;
    public Object lastResult;
    public int labelState;
    public final ContinuationOwner owner;

    public ResumableContinuation(ContinuationOwner owner, BaseContinuation caller) {
        super(caller);
        this.owner = owner;
    }

    @Override // app.core.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.lastResult = obj;
        this.labelState |= Integer.MIN_VALUE;
        return this.owner.run(this);
    }
}
