/*
 * Continuation that, when resumed, saves the resumed value in result, sets the top bit of flags,
 * and re-enters owner.execute with itself to continue the suspended call.
 */
package app.core;

public final class ContinuationImpl2 extends BaseContinuation {
    public long offset;
    public final SuspendOwner owner;
    public ContinuationState state;
    public Object result;
    public int flags;

    public ContinuationImpl2(SuspendOwner pw, BaseContinuation f) {
        super(f);
        this.owner = pw;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
